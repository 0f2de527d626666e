/*
 * Gives a PreferenceActivity an AppCompat action bar and AppCompat theming by routing content,
 * menu, title and lifecycle calls through an AppCompatDelegate. Subclasses such as the verse
 * settings screen reach the bar through getSupportActionBar() and append views under the
 * preference list with addListFooter.
 */
package com.melvetia.twibibleofflineaudio;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

public abstract class DelegatingPreferenceActivity extends PreferenceActivity {

    /**
     * Created on first use by getDelegate() and kept for the activity's lifetime, so every
     * forwarded call reaches the same delegate.
     */
    private android.support.v7.app.AppCompatDelegate delegate;

    private android.support.v7.app.AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = android.support.v7.app.AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    /**
     * Adds a footer to the preference list. Before KitKat a footer added after setAdapter shows,
     * and can be removed, only once the adapter is set again and so wrapped with the footers.
     */
    protected void addListFooter(View footer) {
        ListView list = getListView();
        list.addFooterView(footer);
        // If the adapter is already a HeaderViewListAdapter, the new footer is picked up directly;
        // otherwise setting the same adapter again makes ListView wrap it with its header and
        // footer lists.
        if (!(list.getAdapter() instanceof HeaderViewListAdapter)) {
            list.setAdapter(list.getAdapter());
        }
    }

    public android.support.v7.app.ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view factory is installed and the delegate created before super.onCreate, so views
        // inflated during the superclass's setup already get AppCompat's widgets and theme.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the support action bar's title in step with the activity title.
        getDelegate().setTitle(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Content goes through the delegate, so it is placed inside the delegate's layout under
        // its action bar.
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }
}
