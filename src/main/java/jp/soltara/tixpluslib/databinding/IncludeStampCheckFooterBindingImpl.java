/*
 * Binds a BaseViewModel to a footer layout with two buttons. passCodeEnter and specialEventEnter
 * are shown or made INVISIBLE according to the view model's consumeButtonFlg and specialEventFlg
 * LiveData, and a click on passCodeEnter calls the view model's onConsumeButton. Changes are
 * recorded as bits in mDirtyFlags (0x1 special event, 0x2 consume, 0x4 view model, 0x8 full
 * rebind). They are applied in executeBindings, which observes the two LiveData in slots 0 and 1.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.generated.callback.OnClickListener;

public class IncludeStampCheckFooterBindingImpl extends IncludeStampCheckFooterBinding  implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all three are found by their binding tags at indexes 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback26;

    public IncludeStampCheckFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root ConstraintLayout at 0, specialEventEnter
        // at 1, passCodeEnter at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeStampCheckFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for specialEventFlg and 1 for consumeButtonFlg.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // The root is held so that its binding tag can be cleared like the others.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passCodeEnter.setTag(null);
        this.specialEventEnter.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0xd and 0xe and in the 0x8 listener check, so a full
                // rebind refreshes both buttons and attaches the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable here; any other id returns false, and a value that is not
        // a BaseViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((jp.soltara.tixpluslib.ticket.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.soltara.tixpluslib.ticket.BaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new view model fetches both LiveData again
            // and moves both observations to them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateLiveDataRegistration calls in executeBindings; returning true
        // makes the binding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSpecialEventFlg((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelConsumeButtonFlg((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSpecialEventFlg(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSpecialEventFlg, int fieldId) {
        // Bit 0x1 reaches only mask 0xd, which redraws the visibility of specialEventEnter.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConsumeButtonFlg(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelConsumeButtonFlg, int fieldId) {
        // Bit 0x2 reaches only mask 0xe, which redraws the visibility of passCodeEnter.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock means a change during this pass sets new
            // bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.soltara.tixpluslib.ticket.BaseViewModel viewModel = mViewModel;
        boolean viewModelConsumeButtonFlg = false;
        int viewModelConsumeButtonFlgGetValueViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConsumeButtonFlgLiveData = null;
        int viewModelSpecialEventFlgGetValueViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelSpecialEventFlgGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSpecialEventFlgLiveData = null;
        java.lang.Boolean viewModelSpecialEventFlgLiveDataGetValue = null;
        java.lang.Boolean viewModelConsumeButtonFlgLiveDataGetValue = null;

        // 0xf is the union of the four tracked bits; if none is set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.specialEventFlg
                    viewModelSpecialEventFlgLiveData = ((viewModel != null) ? viewModel.getSpecialEventFlg() : null);
                // With a null view model the LiveData is null and the slot is unregistered, so the
                // unboxed flag is false and specialEventEnter becomes INVISIBLE.
                updateLiveDataRegistration(0, viewModelSpecialEventFlgLiveData);


                    if (viewModelSpecialEventFlgLiveData != null) {
                        // read viewModel.specialEventFlg.getValue()
                        viewModelSpecialEventFlgLiveDataGetValue = viewModelSpecialEventFlgLiveData.getValue();
                    }


                    // read viewModel.specialEventFlg.getValue()
                    viewModelSpecialEventFlgGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSpecialEventFlgLiveDataGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelSpecialEventFlgGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.specialEventFlg.getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelSpecialEventFlgGetValueViewVISIBLEViewINVISIBLE = ((viewModelSpecialEventFlgGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.consumeButtonFlg
                    viewModelConsumeButtonFlgLiveData = ((viewModel != null) ? viewModel.getConsumeButtonFlg() : null);
                // Slot 1 is handled the same way: a null LiveData or a null value gives false,
                // which makes passCodeEnter INVISIBLE.
                updateLiveDataRegistration(1, viewModelConsumeButtonFlgLiveData);


                    if (viewModelConsumeButtonFlgLiveData != null) {
                        // read viewModel.consumeButtonFlg.getValue()
                        viewModelConsumeButtonFlgLiveDataGetValue = viewModelConsumeButtonFlgLiveData.getValue();
                    }


                    // read viewModel.consumeButtonFlg.getValue()
                    viewModelConsumeButtonFlg = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConsumeButtonFlgLiveDataGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelConsumeButtonFlg) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.consumeButtonFlg.getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelConsumeButtonFlgGetValueViewVISIBLEViewINVISIBLE = ((viewModelConsumeButtonFlg) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so it is set only when the full-rebind bit is
            // present.
            this.passCodeEnter.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // read android:visibility(passCodeEnter, viewModelConsumeButtonFlgGetValueViewVISIBLEViewINVISIBLE)
                this.passCodeEnter.setVisibility(viewModelConsumeButtonFlgGetValueViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
        // read android:visibility(specialEventEnter, viewModelSpecialEventFlgGetValueViewVISIBLEViewINVISIBLE)
            this.specialEventEnter.setVisibility(viewModelSpecialEventFlgGetValueViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.soltara.tixpluslib.ticket.BaseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNull = false;



        // The view model is read at click time, and with none bound the click does nothing. Only
        // one OnClickListener (id 1) exists, so sourceId is not checked.
        viewModelNull = (viewModel) != null;
        if (viewModelNull) {




            viewModel.onConsumeButton();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.specialEventFlg
        flag 1 (0x2L): viewModel.consumeButtonFlg
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.specialEventFlg.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): viewModel.specialEventFlg.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): viewModel.consumeButtonFlg.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): viewModel.consumeButtonFlg.getValue() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
