package com.branetor.BraneTor.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the paged list screens: the page to load next and the load-more state.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The page the next load asks for; page 1 replaces the list.
     */
    protected int basePage = 1;
    protected boolean mIsLoading;
    protected boolean mCanLoading;
    /**
     * Number of the latest list request. The answer to an older one (another tab, type or date
     * range) is dropped, so it moves neither basePage nor the loading flags.
     */
    protected int mLatestRequest;
}
