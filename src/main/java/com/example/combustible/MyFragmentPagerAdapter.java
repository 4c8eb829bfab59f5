/*
 * Serves pages to a ViewPager from a list filled through addFragment in insertion order, and
 * titles them by position from string resources. The titles assume the order acercaDe, busqueda,
 * tabla, mapa, and every position from 3 up is titled mapa, so fragments must be added in that
 * order for the tabs to match their pages.
 */
package com.example.combustible;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments = new ArrayList<Fragment>();
    Context contexto;

    public MyFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.contexto = context;
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    
    @Override
	public CharSequence getPageTitle(int position) {
    	// All four strings are loaded on every call, though only one is returned.
    	Resources res = contexto.getResources();
    	String acercaDe= res.getString(R.string.acercaDe);
    	String busqueda= res.getString(R.string.busqueda);
        String tabla =res.getString(R.string.tabla);
        String mapa =res.getString(R.string.mapa);
    	String nombrePagina;
        if (position == 0){
            nombrePagina = acercaDe;
        }
        else if (position == 1){
        	nombrePagina = busqueda;
        }
        else if (position == 2){
        	nombrePagina = tabla;
        }
        else{
        	nombrePagina = mapa;
        }
	    return nombrePagina;
	}
}
