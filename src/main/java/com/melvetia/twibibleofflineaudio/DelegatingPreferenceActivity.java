package com.melvetia.twibibleofflineaudio;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * PreferenceActivity that routes the action bar, menu inflater and content views through a support
 * delegate. Each lifecycle override calls super and then the delegate, except onCreate, which
 * calls the delegate first.
 */
public abstract class DelegatingPreferenceActivity extends PreferenceActivity {

    private android.support.v7.app.f delegate;

    /**
     * Created on first use and reused for the rest of the activity's life.
     */
    private android.support.v7.app.f getDelegate() {
        if (delegate == null) {
            delegate = android.support.v7.app.f.a(this, null);
        }
        return delegate;
    }

    public android.support.v7.app.a_2 getSupportActionBar() {
        return getDelegate().c();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().a(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().b();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().e();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().a(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These delegate calls must come before super.onCreate, which may add preference content.
        getDelegate().d();
        getDelegate().a(savedInstanceState);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().f();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().b(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().g();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().i();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().a(title);
    }

    /**
     * super is not called, so the delegate owns the content view.
     */
    @Override
    public void setContentView(int layoutResID) {
        getDelegate().c(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().a(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().b(view, params);
    }
}
