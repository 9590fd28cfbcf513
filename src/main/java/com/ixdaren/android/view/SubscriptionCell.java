/*
 * A tappable row showing a title, optional selection text and an expand icon. It registers itself
 * as its own click handler while being constructed and forwards clicks to a
 * SubscriptionClickListener. setOnClickable can remove that handler and hide the icon. The title
 * shrinks from 18 sp to 14 sp whenever a non-empty selection is shown.
 */
package com.ixdaren.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.utility.JavaUtil;
import com.syretra.android.R;

public class SubscriptionCell extends LinearLayout implements View.OnClickListener {
 
  private TextView title;
  private TextView selection;
  private ImageView expand_icon;
  
  private SubscriptionClickListener subscriptionClickListener;

  public SubscriptionCell(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.subscription_cell, this, true);
    title = (TextView) findViewById(R.id.payment_method_title);
    selection  = (TextView) findViewById(R.id.payment_method_text);
    expand_icon = (ImageView) findViewById(R.id.creditCardRightIcon);
    
    InstrumentationCallbacks.setOnClickListenerCalled(this, this);
  }

  public SubscriptionCell(Context context) {
    this(context, null);
  }

  /**
   * A null title skips the whole update, including the selection text.
   */
  public void setup(String title, String selection) {
    if (title != null) {
      boolean hasSelection = JavaUtil.isValidStr(selection);
      this.title.setText(title);
      updateTitleFont(hasSelection);
      this.selection.setText(!hasSelection ? "" : selection);
      this.selection.setVisibility(hasSelection ? View.VISIBLE : View.GONE);
    }
  }

  public void setOnClickable(boolean clickable) {
    // Null removes the handler; setClickable runs afterwards because setting a click listener
    // makes a view clickable again.
    InstrumentationCallbacks.setOnClickListenerCalled(this, clickable ? this : null);
    this.setClickable(clickable);
    this.expand_icon.setVisibility(clickable ? View.VISIBLE : View.GONE);
  }

  public void setOnSubscribeClickListener(SubscriptionClickListener listener) {
    this.subscriptionClickListener = listener;
  }
  
  public void updateTitle(String buttonTitle) {
    this.title.setText(buttonTitle);
  }
  
  public void updateSelection(String details) {
    boolean hasSelection = JavaUtil.isValidStr(details);
    this.selection.setText(!hasSelection ? "" : details);
    this.selection.setVisibility(hasSelection ? View.VISIBLE : View.GONE);
    updateTitleFont(hasSelection);
  }

  /**
   * Returns the text as shown, which is "" when no valid selection was given; null is returned
   * only if the layout lacks the view.
   */
  public String getSelection(){
    if(selection != null){
      return selection.getText().toString();
    }
    return null;
  }

  private void updateTitleFont(boolean hasSelection) {
    // Shows 14 sp with a selection and 18 sp without, so the title is largest when it stands
    // alone.
    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, hasSelection ? 14 : 18);
  }

  @Override
  public void onClick(View view) {
    if(subscriptionClickListener != null)
      subscriptionClickListener.onClick();
  }
  
  public interface SubscriptionClickListener  {
    public void onClick();
  }
}
