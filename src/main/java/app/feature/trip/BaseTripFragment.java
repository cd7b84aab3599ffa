/*
 * Dependency injection for the trip list fragments runs through Dagger Hilt's fragment component
 * manager, and coroutine jobs are tied to the view's lifetime. On the first attach a context
 * wrapper is built and members are injected once through TripInjector; getContext and the layout
 * inflater then hand out wrapped contexts. The component manager is created lazily under a lock
 * and backs generatedComponent. Jobs registered with addJob leave the list when they complete, and
 * any still running are cancelled in onDestroyView.
 */
package app.feature.trip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.analytics3.CodeProvider;
import app.checklist.AnalyticsFragment;
import com.telretec.triple.R;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.Job;
import trip.TripInjector;

/**
 * Base of the trip list fragments: the context wrapper is built and dependencies are injected
 * lazily, on whichever attach override runs first. {@link #setUpViews()} runs once the view exists;
 * jobs passed to {@link #addJob(Job)} are cancelled with the view.
 */
public abstract class BaseTripFragment<T extends androidx.viewbinding.ViewBinding> extends AnalyticsFragment<T>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built once, on the first attach or getContext call, and never reset, so getContext returns
     * the same wrapper from then on.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read from the Hilt flag when the wrapper is built; when true, getContext keeps returning the
     * wrapper even after super.getContext() becomes null.
     */
    private boolean isGeneratedContextWrapper = false;
    /**
     * Volatile so that the double-checked creation in getComponentManager hands other threads a
     * fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Lets injectOnce inject only once, although both attach overloads call it and the fragment
     * may be attached again.
     */
    private boolean isInjected = false;

    /**
     * Jobs of the current view that are still running.
     */
    private final List<Job> jobs = new ArrayList<>();

    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    // Uses the activity's screen code when it provides one, else the default
    @Override
    public int getCode() {
        if (getActivity() instanceof CodeProvider) {
            return ((CodeProvider) getActivity()).getCode();
        }
        return R.string.defaultScreen;
    }

    protected void setUpViews() {}

    @Override
    protected void onViewInit() {
        setUpViews();
    }

    public void addJob(Job job) {
        jobs.add(job);
        // Runs on completion for any cause, including cancellation, so finished jobs are not kept
        // and are not cancelled again later.
        job.invokeOnCompletion(cause -> {
            jobs.remove(job);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroyView() {
        // Loops over a copy because cancelling a job can run its completion handler, which removes
        // the job from jobs during the loop.
        for (Job job : new ArrayList<>(jobs)) {
            job.cancel(null);
        }
        super.onDestroyView();
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isGeneratedContextWrapper = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws when a wrapper already exists and belongs to an activity other than the one now
        // attaching.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");

        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext leaves the superclass inflater untouched and returns a copy bound to the
        // context from dagger.hilt.android.internal.managers.FragmentComponentManager.c.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before attach, with the flag unset, this gives null like a plain fragment; otherwise the
        // wrapper is built if needed and returned.
        if (super.getContext() == null && !this.isGeneratedContextWrapper) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // The first check skips the lock once the manager exists; the second stops two threads
        // that both passed the first check from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * ClassCastException results unless generatedComponent() is a TripInjector and dagger.hilt.internal.UnsafeCasts.unsafeCast(this) yields a
     * MyTripsFragment.
     */
    protected void injectOnce() {
        if (!this.isInjected) {
            this.isInjected = true;
            ((TripInjector) generatedComponent()).inject((MyTripsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Going through getComponentManager ensures the manager exists before its component is
        // read.
        return getComponentManager().generatedComponent();
    }
}
