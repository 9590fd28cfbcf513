/*
 * A non-cancelable dialog that lists options from a string array resource, showing each one as a
 * tappable text row. Tapping a row reports that row's index to the listener and then dismisses the
 * dialog. newInstance stores resource ids in the arguments, and initView reads the array id from
 * them in onViewCreated. Click handlers are attached while the rows are built, so setListener must
 * be called before the view is created. onResume sets the window width from a dimension resource.
 */
package com.ixdaren.android.view;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment;
import com.syretra.android.R;

public class SingleChoiceDialogFragment extends IxdarenDialogFragment {



    @Override
    protected int getDialogLayoutRes() {
        return R.layout.membership_conflict_dialog;
    }

    @Override
    protected boolean isTitleRequired() {
        return false;
    }

    @Override
    protected boolean isDialogCancelable() {
        return false;
    }

    @Override
    protected boolean isBackgroundTransparent() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    /**
     * The ids are kept in the arguments bundle, which the framework restores along with the
     * fragment.
     */
    public static SingleChoiceDialogFragment newInstance(int title_res_id, int msg_res_id,
                                                         int str_array_res_id) {
        Bundle args = new Bundle();
        args.putInt("title-res-id", title_res_id);
        args.putInt("msg-res-id", msg_res_id);
        args.putInt("str-array-res-id", str_array_res_id);

        SingleChoiceDialogFragment fragment = new SingleChoiceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void dismissMySelf() {
        dismiss();
    }

    private void initOptions(LinearLayout parent, int str_array_res_id) {

        // Adds no options when the fragment has no context, because each row view needs one.
        if(getContext() == null)
            return;

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 12 dp is converted to pixels and used as the top and bottom padding of each row.
        int lr_padding = AndroidHelper.dpToPx(12);
        param.gravity = Gravity.CENTER_HORIZONTAL;

        String[] to = getResources().getStringArray(str_array_res_id);
        // The array index becomes the reported position, so in ["A","B"] tapping B reports 1.
        for (int i=0; i<to.length; i++) {
            // Each entry is parsed as HTML, so markup in the array shows as styled text.
            Spanned text = Html.fromHtml(to[i]);
            TextView txtV = new TextView(getContext());
            txtV.setText(text);
            wireUpListener(txtV, i);
            // All rows share this one params object: full width and wrapped height, centred
            // horizontally.
            txtV.setLayoutParams(param);
            txtV.setGravity(Gravity.CENTER_HORIZONTAL);
            txtV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            txtV.setPadding(0, lr_padding, 0, lr_padding);
            parent.addView(txtV);
        }
    }

    private void initView(View view) {
        //layout containing the texts
        LinearLayout dropdownsLayout = (LinearLayout) view.findViewById(R.id.dialogOptionLayout);
        if(dropdownsLayout == null)
            return;

        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        // getInt gives 0 for a missing key, so the greater-than-zero check skips building options
        // when no array id was supplied.
        int strArrRes = args.getInt("str-array-res-id");
        if(strArrRes > 0) {
            //add dynamic views
            initOptions(dropdownsLayout, strArrRes);
        }
    }

    private IOnSelectListener listener;
    public void setListener(IOnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener, rows are added without a click handler and tapping them does nothing.
     */
    private void wireUpListener(TextView view, final int displayPosition) {
        if(listener == null)
            return;

        InstrumentationCallbacks.setOnClickListenerCalled(view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is reported before the dialog dismisses itself.
                listener.onSelectAt(displayPosition);
                dismissMySelf();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDialogWidth();
    }

    /**
     * Runs in onResume, once the dialog window exists; it returns early if the window is null.
     */
    private void updateDialogWidth() {
        Window window = getDialog().getWindow();
        if(window == null)
            return;

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.popup_max_width);

        getDialog().getWindow().setAttributes(params);
    }

    public interface IOnSelectListener {
        void onSelectAt(int pos);
    }
}
