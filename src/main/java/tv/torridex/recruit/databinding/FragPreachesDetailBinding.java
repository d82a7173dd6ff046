/*
 * Binds the preach-detail screen to a Preach (the streamDetail variable) and a
 * PreachesDetailViewModel. Each setter moves its listener slot, sets a dirty bit and requests a
 * rebind. executeBindings then shows the Preach's title and subscriber count, hides the
 * description container when the description is empty, and passes the view model's
 * subscriberCommand to the subscriber row. Edits to the title view are written back to the Preach
 * through setTitle. The start-time text and web view are only exposed as fields and get no bound
 * values here.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.fragment.preach.PreachesDetailViewModel;
import tv.torridex.recruit.ui.widget.webview.ProgressWebView;

public class FragPreachesDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView itemSubscriber1;
    @NonNull
    public final TextView itemTitle;
    @NonNull
    public final LinearLayout layoutSubscriber1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    public final TextView startTime;
    @NonNull
    public final ProgressWebView webView;
    @Nullable
    private Preach mStreamDetail;
    @Nullable
    private PreachesDetailViewModel mViewModel;
    /**
     * Bit 0x1 is the Preach, 0x2 the view model and 0x4 a full rebind. 0x8 and 0x10 are only set
     * on the local copy in executeBindings.
     */
    private long mDirtyFlags;
    private InverseBindingListener itemTitleandroidTextAttrChanged;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.start_time, 5);
        FragPreachesDetailBinding.sViewsWithIds.put(R.id.webView, 6);
    }

    public FragPreachesDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two listener slots: 0 for the Preach and 1 for the view model.
        super(bindingComponent, root, 2);
        // Writes the title view's text back through setTitle, and does nothing while no Preach is
        // set.
        this.itemTitleandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String itemTitleandroidTextAttr = TextViewBindingAdapter.getTextString(FragPreachesDetailBinding.this.itemTitle);
                final Preach streamDetail = FragPreachesDetailBinding.this.mStreamDetail;
                if (streamDetail != null) {
                    streamDetail.setTitle(itemTitleandroidTextAttr);
                }
            }
        };
        this.mDirtyFlags = -1L;
        // Slots: 0 root, 1 itemTitle, 2 layoutSubscriber1, 3 itemSubscriber1, 4 the description
        // container. These five have their tags cleared.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 7, FragPreachesDetailBinding.sIncludes, FragPreachesDetailBinding.sViewsWithIds);
        this.itemSubscriber1 = (TextView) mapBindings[3];
        this.itemSubscriber1.setTag((Object) null);
        this.itemTitle = (TextView) mapBindings[1];
        this.itemTitle.setTag((Object) null);
        this.layoutSubscriber1 = (LinearLayout) mapBindings[2];
        this.layoutSubscriber1.setTag((Object) null);
        this.mboundView0 = (LinearLayout) mapBindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView4 = (LinearLayout) mapBindings[4];
        this.mboundView4.setTag((Object) null);
        this.startTime = (TextView) mapBindings[5];
        this.webView = (ProgressWebView) mapBindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks 0x5 and 0x6, so it reapplies every value and also attaches
            // the title text watcher.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // 60 selects the Preach and 72 the view model, matching the ids the two setters notify.
        // Anything else returns false.
        if (60 == n) {
            this.setStreamDetail((Preach) o);
        } else if (72 == n) {
            this.setViewModel((PreachesDetailViewModel) o);
        } else {
            b = false;
        }
        return b;
    }

    public void setStreamDetail(@Nullable final Preach mStreamDetail) {
        // Marking 0x1 re-reads the title, description and count on the next pass, while the
        // view-model-only step (0x6) is skipped.
        this.updateRegistration(0, mStreamDetail);
        this.mStreamDetail = mStreamDetail;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Nullable
    public Preach getStreamDetail() {
        return this.mStreamDetail;
    }

    public void setViewModel(@Nullable final PreachesDetailViewModel mViewModel) {
        this.updateRegistration(1, mViewModel);
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public PreachesDetailViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Only whole-object notifications (property id 0) mark a bit. A Preach or view model reporting
     * a change under any other property id causes no rebind.
     */
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeStreamDetail((Preach) o, n2);
            }
            case 1: {
                return this.onChangeViewModel((PreachesDetailViewModel) o, n2);
            }
        }
    }

    private boolean onChangeStreamDetail(final Preach preach, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(final PreachesDetailViewModel preachesDetailViewModel, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Preach mStreamDetail = this.mStreamDetail;
        final PreachesDetailViewModel mViewModel = this.mViewModel;
        int visibility = 0;
        String title = null;
        String subscribeText = null;
        // Example: a Preach with title "Intro", count 12 and an empty description gives the title
        // "Intro", the text "12" and the container GONE (8). With no Preach, the title is null,
        // the count shows "0" and the container is hidden too.
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            String description = null;
            int subscribeCount = 0;
            if (mStreamDetail != null) {
                title = mStreamDetail.getTitle();
                description = mStreamDetail.getDescription();
                subscribeCount = mStreamDetail.getSubscribeCount();
            }
            final boolean empty = TextUtils.isEmpty((CharSequence) description);
            subscribeText = String.format("%d", subscribeCount);
            if ((mDirtyFlags & 0x5L) != 0x0L) {
                if (empty) {
                    mDirtyFlags |= 0x10L;
                } else {
                    mDirtyFlags |= 0x8L;
                }
            }
            if (empty) {
                visibility = 8;
            }
        }
        ReplyCommand replyCommand = null;
        // subscriberCommand is read directly, not observed. A different command on the same view
        // model is only picked up after setViewModel or a full rebind.
        if ((mDirtyFlags & 0x6L) != 0x0L && mViewModel != null) {
            replyCommand = mViewModel.subscriberCommand;
        }
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.itemSubscriber1, (CharSequence)subscribeText);
            TextViewBindingAdapter.setText(this.itemTitle, (CharSequence)title);
            // The description container is VISIBLE (0) unless the description is null or empty.
            this.mboundView4.setVisibility(visibility);
        }
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            // Attached once on a full rebind; from then on it fires the inverse listener for each
            // title edit.
            TextViewBindingAdapter.setTextWatcher(this.itemTitle, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.itemTitleandroidTextAttrChanged);
        }
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            // A null command (no view model) is passed through to ViewBindings.clickCommand as is.
            ViewBindings.clickCommand((View)this.layoutSubscriber1, replyCommand);
        }
    }

    @NonNull
    public static FragPreachesDetailBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragPreachesDetailBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.<FragPreachesDetailBinding>inflate(layoutInflater, R.layout.frag_preaches_detail, viewGroup, b, dataBindingComponent);
    }

    @NonNull
    public static FragPreachesDetailBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragPreachesDetailBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not applied, and then
        // checks the tag in bind.
        return bind(layoutInflater.inflate(R.layout.frag_preaches_detail, (ViewGroup) null, false), dataBindingComponent);
    }

    @NonNull
    public static FragPreachesDetailBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragPreachesDetailBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Throws for a view not inflated from frag_preaches_detail, including one with no tag.
        if ("layout/frag_preaches_detail_0".equals(view.getTag())) {
            return new FragPreachesDetailBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
