/*
 * Supplies a fixed list of ad fragments to a view pager through the state-saving pager adapter.
 * getItemPosition always returns POSITION_NONE, so every data-set change makes the pager drop and
 * rebuild each page. saveState keeps the base bundle but removes the saved fragment states, and
 * restoreState ignores what it receives.
 */
package app.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import app.ads.AdFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class PagerStateAdapter extends FragmentStatePagerAdapter {
    public ArrayList<AdFragment> items;

    public PagerStateAdapter(FragmentManager fm, ArrayList<AdFragment> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment instance itself, so the public items list must hold one
        // entry per page.
        return items.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        // Keep only the fragment references, not their saved states
        if (bundle != null) {
            // The base class stores per-fragment saved states under the "states" key, so clearing
            // it leaves none to restore.
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Saved state is not restored
    }
}
