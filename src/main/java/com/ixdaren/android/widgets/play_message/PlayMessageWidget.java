/*
 * Starts hidden and stays hidden until setProductAndDrawNumber finds, in the app's current config,
 * a message for the product whose draw range holds the draw number. It then fills the title and
 * body, adds a tappable learn-more link when the message has one, and shows itself. Each call
 * decides again, so a later call can hide it.
 */
package com.ixdaren.android.widgets.play_message;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.PlayMessages;
import com.ixdaren.api.model.response.ConfigAPIResponse;
import com.syretra.android.databinding.WidgetPlayMessageBinding;

/**
 * Shows the config's play message for a product while the draw number lies within the message's
 * start and end draw numbers; otherwise the widget stays hidden.
 */
public class PlayMessageWidget extends FrameLayout {

  private final WidgetPlayMessageBinding binding;

  public PlayMessageWidget(Context context) {
    this(context, null);
  }

  public PlayMessageWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = WidgetPlayMessageBinding.inflate(LayoutInflater.from(context), this, true);
    AndroidHelper.dismissView(this);
  }

  public void setProductAndDrawNumber(String productId, int drawNumber) {
    ConfigAPIResponse config = Syretra.configManager.getConfig();
    // A missing config, missing play messages or a null product id each leave detail null, which
    // hides the widget below.
    PlayMessages playMessages = config != null ? config.getPlayMessages() : null;
    PlayMessages.PlayMessageDetail detail = playMessages != null && productId != null
        ? playMessages.getProductPlayMessageDetail(productId) : null;
    // Both bounds are inclusive: start 100 and end 105 show for draws 100 and 105 and hide for 99
    // and 106.
    if (detail == null || drawNumber < detail.getStartDrawNumber() || drawNumber > detail.getEndDrawNumber()) {
      AndroidHelper.dismissView(this);
      return;
    }
    binding.playMessageTitle.setText(detail.getTitle());
    String body = detail.getBody() != null ? detail.getBody() : "";
    if (JavaUtil.isValidStr(detail.getLink())) {
      // Without this movement method the link span in the body would not react to taps.
      binding.playMessageBody.setMovementMethod(LinkMovementMethod.getInstance());
      binding.playMessageBody.setText(
          AndroidHelper.textWithDefaultColourLearnMoreLinkSuffix(getContext(), body, detail.getLink()));
    } else {
      binding.playMessageBody.setText(body);
    }
    AndroidHelper.showView(this);
  }
}
