package tv.torridex.recruit.di.component;

import android.app.Application;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import tv.torridex.recruit.AppApplication;

/**
 * The application graph DaggerApplication injects itself with; dagger-compiler generates
 * DaggerAppComponent from it. The support injection module supplies the (empty) injector maps for
 * activities, fragments, services, receivers and providers.
 */
@Singleton
@Component(modules = AndroidSupportInjectionModule.class)
public interface AppComponent extends AndroidInjector<AppApplication> {

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}
