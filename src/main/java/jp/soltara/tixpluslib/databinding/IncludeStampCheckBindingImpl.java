/*
 * Binds one stamp-check entry (a StampCheckViewItem) and a StampCheckViewModel to the stamp-check
 * layout's views, and forwards clicks on the vaccine button to the view model. Setters and
 * LiveData change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, reads only the values whose bits are set, and
 * pushes them to the views. Three LiveData values of the item (stamp image, vaccine status,
 * consumed flag) are observed through slots 0 to 2, so a change to one refreshes only the views
 * that depend on it. A device size flag of 0 selects the *_0 dimension set, and any other value
 * selects the *_1 set.
 */
package jp.soltara.tixpluslib.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.generated.callback.OnClickListener;
import jp.soltara.tixpluslib.ticket.BindingAdapters;
import jp.soltara.tixpluslib.ticket.tickets.stampcheck.StampCheckViewItem;
import jp.soltara.tixpluslib.ticket.tickets.stampcheck.StampCheckViewModel;

import unnamed.StringBuilders;

/**
 * Serves as the listener for its own OnClickListener, so the single callback created in the
 * constructor routes clicks back to _internalCallbackOnClick.
 */
public class IncludeStampCheckBindingImpl extends IncludeStampCheckBinding  implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; constraintLayout3 is never updated in
     * executeBindings and takes slot 13 of the bindings array, one past the tagged views 0 to 12.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout3, 13);
    }
    // variables
    @Nullable
    private final View.OnClickListener mCallback17;

    /**
     * Collects the 14 views of the inflated layout into an array (tagged views 0 to 12 plus the
     * id-mapped view at 13) and hands it to the private constructor.
     */
    public IncludeStampCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private IncludeStampCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange; each bindings index is cast to the view
        // type the base constructor expects at that position.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (jp.soltara.tixpluslib.ticket.TextViewWrap) bindings[2]
            , (jp.soltara.tixpluslib.ticket.TextViewWrap) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (jp.soltara.tixpluslib.ticket.TextViewWrap) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (jp.soltara.tixpluslib.ticket.stamp.StampCheckStampView) bindings[8]
            , (jp.soltara.tixpluslib.ticket.TextViewWrap) bindings[11]
            , (android.widget.ImageButton) bindings[12]
            );
        // Clears the binding tags that mapBindings used to find these views, so none of them
        // carries a tag afterwards.
        this.concertColor.setTag(null);
        this.facePicFrame.setTag(null);
        this.includeStampCheckMain.setTag(null);
        this.nameAndSeats.setTag(null);
        this.stampCheckName.setTag(null);
        this.stampCheckSeats.setTag(null);
        this.stampCircle.setTag(null);
        this.stampFacePic.setTag(null);
        this.stampFacePicMessage.setTag(null);
        this.stampImg.setTag(null);
        this.stampView.setTag(null);
        this.ticketCount.setTag(null);
        this.vaccineButtonEnter.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        // Sets the full-rebind bit so that the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit, and every mask tested in executeBindings (0x28,
                // 0x29, 0x2a, 0x2c, 0x38, 0x20) includes it, so this one bit makes each view group
                // refresh. Assigning instead of OR-ing replaces the all-ones starting value of
                // mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a change that has not yet reached the views; executeBindings
            // zeroes the field when it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id. A value of the wrong type fails the cast with ClassCastException,
        // and an unknown id returns false so the caller knows nothing was bound.
        boolean variableSet = true;
        if (BR.stampCheck == variableId) {
            setStampCheck((jp.soltara.tixpluslib.ticket.tickets.stampcheck.StampCheckViewItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((jp.soltara.tixpluslib.ticket.tickets.stampcheck.StampCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStampCheck(@Nullable jp.soltara.tixpluslib.ticket.tickets.stampcheck.StampCheckViewItem StampCheck) {
        // The field is written before the bit is set, so the rebind triggered here reads the new
        // item. Bit 0x8 lies in every mask except 0x20, so replacing the item refreshes all
        // item-derived views, e.g. mask 0x2c & 0x8 is non-zero.
        this.mStampCheck = StampCheck;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.stampCheck);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.soltara.tixpluslib.ticket.tickets.stampcheck.StampCheckViewModel ViewModel) {
        // Bit 0x10 appears only in mask 0x38, so a new view model recomputes only the concert
        // colour; the click handler reads mViewModel at click time and needs no rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
        // the stamp image, 1 the vaccine status, 2 the consumed flag. Returning true makes the
        // binding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStampCheckStampImg((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStampCheckVaccineStatus((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeStampCheckConsumedFlg((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStampCheckStampImg(MutableLiveData<java.lang.String> StampCheckStampImg, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1. That bit lies only in mask 0x29, so
        // only the stamp image value is re-read and redrawn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStampCheckVaccineStatus(MutableLiveData<java.lang.Integer> StampCheckVaccineStatus, int fieldId) {
        // Bit 0x2 lies only in mask 0x2a, which re-reads the vaccine status and redraws the
        // vaccine button image.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStampCheckConsumedFlg(MutableLiveData<java.lang.Boolean> StampCheckConsumedFlg, int fieldId) {
        // Bit 0x4 lies only in mask 0x2c, which refreshes the visibility of stampImg.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Reading and zeroing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields to locals once makes the whole pass use one item and one view model,
        // even if a setter runs meanwhile.
        StampCheckViewItem stampCheck = mStampCheck;
        StampCheckViewModel viewModel = mViewModel;
        // Each local keeps its default (null, false or 0) when its source is null. With no item,
        // deviceSizeFlg stays 0, so the *_0 dimensions are chosen and the visibilities derived
        // from false flags become INVISIBLE.
        java.lang.String stampCheckStampImg = null;
        java.lang.String stampCheckFacePicImg = null;
        float viewModelNameTopMargin = 0;
        Spanned stampCheckName = null;
        java.lang.String stampCheckFacePicMessage = null;
        LiveData<java.lang.String> stampCheckStampImgLiveData = null;
        float viewModelStampFacePicHeight = 0;
        float viewModelStampImageSize = 0;
        int stampCheckDeviceSizeFlg = 0;
        boolean stampCheckDeviceSizeFlgInt0 = false;
        float viewModelFacePicWidth = 0;
        float viewModelConcertColorHeight = 0;
        boolean stampCheckVaccineFlg = false;
        int stampCheckVaccineFlgViewVISIBLEViewINVISIBLE = 0;
        float viewModelStampCircleSize = 0;
        LiveData<java.lang.Boolean> stampCheckConsumedFlgLiveData = null;
        boolean stampCheckConsumedFlg = false;
        int stampCheckConsumedFlgViewVISIBLEViewINVISIBLE = 0;
        int viewModelSetConcertColor = 0;
        float viewModelTicketCountSize = 0;
        java.lang.String stampCheckTicketsCount = null;
        LiveData<java.lang.Integer> stampCheckVaccineStatusLiveData = null;
        int stampCheckVaccineStatus = 0;
        java.lang.String stampCheckSeats = null;
        float viewModelStampViewTopMargin = 0;
        java.lang.String stampCheckConcertColor = null;
        boolean stampCheckFacePicMessageIsEmpty = false;
        int stampCheckFacePicMessageIsEmptyViewINVISIBLEViewVISIBLE = 0;
        boolean stampCheckFacePicFlg = false;
        int stampCheckFacePicFlgViewVISIBLEViewINVISIBLE = 0;

        // 0x3f is the union of the six tracked bits; if none is set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x28 (item replaced or full rebind) reads all of the item's plain, unobserved
            // properties together. deviceSizeFlg == 0 then selects each *_0 dimension, and any
            // other value (for example 1) selects the *_1 one, read from the resources of the view
            // that will use it.
            if ((dirtyFlags & 0x28L) != 0) {
                    if (stampCheck != null) {
                        // read stampCheck.facePicImg
                        stampCheckFacePicImg = stampCheck.getFacePicImg();
                        // read stampCheck.vaccineFlg
                        stampCheckVaccineFlg = stampCheck.getVaccineFlg();
                        // read stampCheck.deviceSizeFlg
                        stampCheckDeviceSizeFlg = stampCheck.getDeviceSizeFlg();
                        // read stampCheck.facePicFlg
                        stampCheckFacePicFlg = stampCheck.getFacePicFlg();
                        // read stampCheck.facePicMessage
                        stampCheckFacePicMessage = stampCheck.getFacePicMessage();
                        // read stampCheck.name
                        stampCheckName = stampCheck.getName();
                        // read stampCheck.ticketsCount
                        stampCheckTicketsCount = stampCheck.getTicketsCount();
                        // read stampCheck.seats
                        stampCheckSeats = stampCheck.getSeats();
                    }
                if((dirtyFlags & 0x28L) != 0) {
                    if(stampCheckVaccineFlg) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x28L) != 0) {
                    if(stampCheckFacePicFlg) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read stampCheck.vaccineFlg ? View.VISIBLE : View.INVISIBLE
                    stampCheckVaccineFlgViewVISIBLEViewINVISIBLE = ((stampCheckVaccineFlg) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read stampCheck.deviceSizeFlg == 0
                    stampCheckDeviceSizeFlgInt0 = (stampCheckDeviceSizeFlg) == (0);
                    // read stampCheck.facePicFlg ? View.VISIBLE : View.INVISIBLE
                    stampCheckFacePicFlgViewVISIBLEViewINVISIBLE = ((stampCheckFacePicFlg) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                if((dirtyFlags & 0x28L) != 0) {
                    if(stampCheckDeviceSizeFlgInt0) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }
                    // A null message leaves stampCheckFacePicMessageIsEmpty false, which maps to
                    // VISIBLE below; only an empty string makes the message view INVISIBLE.
                    if (stampCheckFacePicMessage != null) {
                        // read stampCheck.facePicMessage.isEmpty()
                        stampCheckFacePicMessageIsEmpty = stampCheckFacePicMessage.isEmpty();
                    }
                if((dirtyFlags & 0x28L) != 0) {
                    if(stampCheckFacePicMessageIsEmpty) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read stampCheck.deviceSizeFlg == 0 ? @dimen/stamp_image_size_0 : @dimen/stamp_image_size_1
                    viewModelStampImageSize = this.stampImg.getResources().getDimension(stampCheckDeviceSizeFlgInt0 ? R.dimen.stamp_image_size_0 : R.dimen.stamp_image_size_1);
                    // read stampCheck.deviceSizeFlg == 0 ? @dimen/face_pic_height_0 : @dimen/face_pic_height_1
                    viewModelStampFacePicHeight = this.facePicFrame.getResources().getDimension(stampCheckDeviceSizeFlgInt0 ? R.dimen.face_pic_height_0 : R.dimen.face_pic_height_1);
                    // read stampCheck.deviceSizeFlg == 0 ? @dimen/stamp_view_top_margin_0 : @dimen/stamp_view_top_margin_1
                    viewModelStampViewTopMargin = this.stampView.getResources().getDimension(stampCheckDeviceSizeFlgInt0 ? R.dimen.stamp_view_top_margin_0 : R.dimen.stamp_view_top_margin_1);
                    // read stampCheck.deviceSizeFlg == 0 ? @dimen/stamp_circle_size_0 : @dimen/stamp_circle_size_1
                    viewModelStampCircleSize = this.stampCircle.getResources().getDimension(stampCheckDeviceSizeFlgInt0 ? R.dimen.stamp_circle_size_0 : R.dimen.stamp_circle_size_1);
                    // read stampCheck.deviceSizeFlg == 0 ? @dimen/stamp_ticket_count_size_0 : @dimen/stamp_ticket_count_size_1
                    viewModelTicketCountSize = this.ticketCount.getResources().getDimension(stampCheckDeviceSizeFlgInt0 ? R.dimen.stamp_ticket_count_size_0 : R.dimen.stamp_ticket_count_size_1);
                    // read stampCheck.deviceSizeFlg == 0 ? @dimen/concert_color_height_0 : @dimen/concert_color_height_1
                    viewModelConcertColorHeight = this.concertColor.getResources().getDimension(stampCheckDeviceSizeFlgInt0 ? R.dimen.concert_color_height_0 : R.dimen.concert_color_height_1);
                    // read stampCheck.deviceSizeFlg == 0 ? @dimen/face_pic_width_0 : @dimen/face_pic_width_1
                    viewModelFacePicWidth = this.facePicFrame.getResources().getDimension(stampCheckDeviceSizeFlgInt0 ? R.dimen.face_pic_width_0 : R.dimen.face_pic_width_1);
                    // read stampCheck.deviceSizeFlg == 0 ? @dimen/stamp_name_top_margin_0 : @dimen/stamp_name_top_margin_1
                    viewModelNameTopMargin = this.nameAndSeats.getResources().getDimension(stampCheckDeviceSizeFlgInt0 ? R.dimen.stamp_name_top_margin_0 : R.dimen.stamp_name_top_margin_1);
                    // read stampCheck.facePicMessage.isEmpty() ? View.INVISIBLE : View.VISIBLE
                    stampCheckFacePicMessageIsEmptyViewINVISIBLEViewVISIBLE = ((stampCheckFacePicMessageIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // Mask 0x29: for a new item the LiveData itself is fetched again, and for a value
            // change only its current value is re-read.
            if ((dirtyFlags & 0x29L) != 0) {
                    if (stampCheck != null) {
                        // read stampCheck.stampImg
                        stampCheckStampImgLiveData = stampCheck.getStampImg();
                    }
                // Moves the observation in slot 0 to this LiveData and drops the observer on the
                // previous one; with a null item the slot is cleared and the image value stays
                // null.
                updateLiveDataRegistration(0, stampCheckStampImgLiveData);

                    if (stampCheckStampImgLiveData != null) {
                        // read stampCheck.stampImg.getValue()
                        stampCheckStampImg = stampCheckStampImgLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                    if (stampCheck != null) {
                        // read stampCheck.vaccineStatus
                        stampCheckVaccineStatusLiveData = stampCheck.getVaccineStatus();
                    }
                // safeUnbox turns a missing LiveData or a null value into 0, and that 0 is passed
                // on to setVaccineImageEnter.
                updateLiveDataRegistration(1, stampCheckVaccineStatusLiveData);

                    // read stampCheck.vaccineStatus.getValue()
                    stampCheckVaccineStatus = ViewDataBinding.safeUnbox((stampCheckVaccineStatusLiveData != null) ? stampCheckVaccineStatusLiveData.getValue() : null);
            }
            // Mask 0x38 also fires when only the view model changes, because setConcertColor needs
            // both the item's colour string and the view model.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (stampCheck != null) {
                        // read stampCheck.concertColor
                        stampCheckConcertColor = stampCheck.getConcertColor();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                    if (stampCheck != null) {
                        // read stampCheck.consumedFlg
                        stampCheckConsumedFlgLiveData = stampCheck.getConsumedFlg();
                    }
                // Slot 2 tracks consumedFlg; a null LiveData or a null value unboxes to false,
                // which makes stampImg INVISIBLE.
                updateLiveDataRegistration(2, stampCheckConsumedFlgLiveData);

                    // read stampCheck.consumedFlg.getValue()
                    stampCheckConsumedFlg = ViewDataBinding.safeUnbox((stampCheckConsumedFlgLiveData != null) ? stampCheckConsumedFlgLiveData.getValue() : null);
                if((dirtyFlags & 0x2cL) != 0) {
                    if(stampCheckConsumedFlg) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read stampCheck.consumedFlg.getValue() ? View.VISIBLE : View.INVISIBLE
                    stampCheckConsumedFlgViewVISIBLEViewINVISIBLE = ((stampCheckConsumedFlg) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {
            // With a null view model the colour stays 0 and is still passed to
            // StringBuilders.setViewColor, so concertColor receives that value.
            if (viewModel != null) {
                // read viewModel.setConcertColor(stampCheck.concertColor)
                viewModelSetConcertColor = viewModel.setConcertColor(stampCheckConcertColor);
            }
            StringBuilders.setViewColor(viewModelSetConcertColor, this.concertColor);
        }
        // Everything below depends only on the item's plain properties, so it runs only for mask
        // 0x28.
        if ((dirtyFlags & 0x28L) != 0) {
            BindingAdapters.setLayoutHeight(this.concertColor, viewModelConcertColorHeight);
            this.facePicFrame.setVisibility(stampCheckFacePicFlgViewVISIBLEViewINVISIBLE);
            BindingAdapters.setLayoutHeight(this.facePicFrame, viewModelStampFacePicHeight);
            BindingAdapters.setLayoutWidth(this.facePicFrame, viewModelFacePicWidth);
            jp.soltara.tixpluslib.ticket.BindingAdapters.bindTopMargin(nameAndSeats, viewModelNameTopMargin);
            app.text.TextBindingAdapter.setText(this.stampCheckName, stampCheckName);
            app.text.TextBindingAdapter.setText(this.stampCheckSeats, stampCheckSeats);
            BindingAdapters.setLayoutHeight(this.stampCircle, viewModelStampCircleSize);
            jp.soltara.tixpluslib.ticket.BindingAdapters.setFacePicture(stampFacePic,stampCheckFacePicImg);
            app.text.TextBindingAdapter.setText(this.stampFacePicMessage, stampCheckFacePicMessage);
            this.stampFacePicMessage.setVisibility(stampCheckFacePicMessageIsEmptyViewINVISIBLEViewVISIBLE);
            BindingAdapters.setLayoutHeight(this.stampImg, viewModelStampImageSize);
            jp.soltara.tixpluslib.ticket.BindingAdapters.bindTopMargin(stampView, viewModelStampViewTopMargin);
            jp.soltara.tixpluslib.ticket.BindingAdapters.bindBottomMargin(stampView, viewModelStampViewTopMargin);
            app.text.TextBindingAdapter.setText(this.ticketCount, stampCheckTicketsCount);
            jp.soltara.tixpluslib.ticket.BindingAdapters.bindTextSize(ticketCount, viewModelTicketCountSize);
            this.vaccineButtonEnter.setVisibility(stampCheckVaccineFlgViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.stampImg.setVisibility(stampCheckConsumedFlgViewVISIBLEViewINVISIBLE);
        }
        // setStampImage runs both when the LiveData was swapped (new item) and when only its value
        // changed.
        if ((dirtyFlags & 0x29L) != 0) {
            jp.soltara.tixpluslib.ticket.BindingAdapters.setStampImage(this.stampImg, stampCheckStampImg);
        }
        // mCallback17 is fixed for the lifetime of the binding, so it is attached only on a full
        // rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.vaccineButtonEnter.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            BindingAdapters.setVaccineImageEnter(this.vaccineButtonEnter, stampCheckVaccineStatus);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelNull = false;
        // viewModel
        jp.soltara.tixpluslib.ticket.tickets.stampcheck.StampCheckViewModel viewModel = mViewModel;
        // stampCheck
        jp.soltara.tixpluslib.ticket.tickets.stampcheck.StampCheckViewItem stampCheck = mStampCheck;



        // The item passed is the one bound at the moment of the click and may be null; if no view
        // model is bound, the click does nothing.
        viewModelNull = (viewModel) != null;
        if (viewModelNull) {




            viewModel.onVaccineButtonClick(stampCheck);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stampCheck.stampImg
        flag 1 (0x2L): stampCheck.vaccineStatus
        flag 2 (0x4L): stampCheck.consumedFlg
        flag 3 (0x8L): stampCheck
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
