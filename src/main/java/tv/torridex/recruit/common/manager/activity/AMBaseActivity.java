package tv.torridex.recruit.common.manager.activity;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Root of the app's activities. It is an RxAppCompatActivity, so ActivityUtils.getRxAppCompatActivity
 * can hand out its lifecycle() to bind streams; ActivityManager tracks every activity through the
 * application's lifecycle callbacks, so nothing needs registering here.
 */
public abstract class AMBaseActivity extends RxAppCompatActivity {
}
