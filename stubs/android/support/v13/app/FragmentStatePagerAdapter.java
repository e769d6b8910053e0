/*
 * This stub keeps the saved states of departed pages only in memory: it does not override
 * saveState and restoreState, so, unlike the library class, those states are not carried through
 * the pager's own saved instance state.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stand-in for the support library's v13 FragmentStatePagerAdapter (support-v13 is not served):
 * pages that are framework fragments, added to and removed from the pager through the
 * FragmentManager. A page that leaves the pager has its state saved and gets it back when it
 * returns.
 */
public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final ArrayList<Fragment> pages = new ArrayList<>();
    private final ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    private FragmentTransaction transaction;
    private Fragment primaryPage;

    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment for a page, made when the page comes into the pager. */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position < pages.size() && pages.get(position) != null) {
            return pages.get(position);
        }
        Fragment page = getItem(position);
        if (position < savedStates.size() && savedStates.get(position) != null) {
            page.setInitialSavedState(savedStates.get(position));
        }
        page.setMenuVisibility(false);
        page.setUserVisibleHint(false);
        while (pages.size() <= position) {
            pages.add(null);
        }
        pages.set(position, page);
        transaction().add(container.getId(), page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment page = (Fragment) object;
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        savedStates.set(position, page.isAdded() ? fragmentManager.saveFragmentInstanceState(page) : null);
        if (position < pages.size()) {
            pages.set(position, null);
        }
        transaction().remove(page);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment page = (Fragment) object;
        if (page != primaryPage) {
            if (primaryPage != null) {
                primaryPage.setMenuVisibility(false);
                primaryPage.setUserVisibleHint(false);
            }
            if (page != null) {
                page.setMenuVisibility(true);
                page.setUserVisibleHint(true);
            }
            primaryPage = page;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }
}
