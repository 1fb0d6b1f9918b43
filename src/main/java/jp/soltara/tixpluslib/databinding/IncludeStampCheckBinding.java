/*
 * Declares the typed handle for the stamp-check layout: fourteen final view fields, among them
 * TextViewWrap labels, image views, a StampCheckStampView and an ImageButton. It also holds
 * StampCheckViewItem and StampCheckViewModel variables and the static inflate and bind entry
 * points. inflate and bind go through DataBindingUtil with include_stamp_check and return the
 * binding it creates cast to this type. The setters are abstract, and the getters return whatever
 * the protected fields hold.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.TextViewWrap;
import jp.soltara.tixpluslib.ticket.stamp.StampCheckStampView;
import jp.soltara.tixpluslib.ticket.tickets.stampcheck.StampCheckViewItem;
import jp.soltara.tixpluslib.ticket.tickets.stampcheck.StampCheckViewModel;

/** The binding of layout include_stamp_check (a stamp-check page); IncludeStampCheckBindingImpl binds it. */
public abstract class IncludeStampCheckBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so callers can use only View methods on it without a cast.
     */
    @NonNull public final View concertColor;
    @NonNull public final ConstraintLayout constraintLayout3;
    @NonNull public final FrameLayout facePicFrame;
    /**
     * One of three ConstraintLayout fields; they differ only by name, so pick them by name, not by
     * type.
     */
    @NonNull public final ConstraintLayout includeStampCheckMain;
    @NonNull public final ConstraintLayout nameAndSeats;
    @NonNull public final TextViewWrap stampCheckName;
    @NonNull public final TextViewWrap stampCheckSeats;
    @NonNull public final ImageView stampCircle;
    @NonNull public final ImageView stampFacePic;
    @NonNull public final TextViewWrap stampFacePicMessage;
    @NonNull public final ImageView stampImg;
    /**
     * Typed as StampCheckStampView, so callers can use that class's own methods directly.
     */
    @NonNull public final StampCheckStampView stampView;
    @NonNull public final TextViewWrap ticketCount;
    @NonNull public final ImageButton vaccineButtonEnter;

    /**
     * Null until a subclass or a class in this package stores a value; getStampCheck only returns
     * the field.
     */
    @Nullable protected StampCheckViewItem mStampCheck;
    /**
     * Like mStampCheck, written only outside this class and returned as is by getViewModel.
     */
    @Nullable protected StampCheckViewModel mViewModel;

    /**
     * Parameters come in the same order as the fields and are stored as is; a subclass must pass
     * them in this order, since several share a type and a swap would still compile.
     */
    protected IncludeStampCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View concertColor, ConstraintLayout constraintLayout3, FrameLayout facePicFrame,
            ConstraintLayout includeStampCheckMain, ConstraintLayout nameAndSeats, TextViewWrap stampCheckName,
            TextViewWrap stampCheckSeats, ImageView stampCircle, ImageView stampFacePic,
            TextViewWrap stampFacePicMessage, ImageView stampImg, StampCheckStampView stampView,
            TextViewWrap ticketCount, ImageButton vaccineButtonEnter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.concertColor = concertColor;
        this.constraintLayout3 = constraintLayout3;
        this.facePicFrame = facePicFrame;
        this.includeStampCheckMain = includeStampCheckMain;
        this.nameAndSeats = nameAndSeats;
        this.stampCheckName = stampCheckName;
        this.stampCheckSeats = stampCheckSeats;
        this.stampCircle = stampCircle;
        this.stampFacePic = stampFacePic;
        this.stampFacePicMessage = stampFacePicMessage;
        this.stampImg = stampImg;
        this.stampView = stampView;
        this.ticketCount = ticketCount;
        this.vaccineButtonEnter = vaccineButtonEnter;
    }

    /**
     * Implemented by the concrete binding; this class stores nothing for it.
     */
    public abstract void setStampCheck(@Nullable StampCheckViewItem stampCheck);

    @Nullable
    public StampCheckViewItem getStampCheck() {
        return mStampCheck;
    }

    /**
     * Implemented by the concrete binding; getViewModel only reflects what that implementation
     * writes into mViewModel.
     */
    public abstract void setViewModel(@Nullable StampCheckViewModel viewModel);

    @Nullable
    public StampCheckViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static IncludeStampCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout params and may be null.
        return DataBindingUtil.inflate(inflater, R.layout.include_stamp_check, root, attachToRoot);
    }

    @NonNull
    public static IncludeStampCheckBinding bind(@NonNull View view) {
        // The view must be the root of an inflated include_stamp_check layout.
        return DataBindingUtil.bind(view);
    }
}
