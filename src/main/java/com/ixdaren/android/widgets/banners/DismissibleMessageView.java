/*
 * Banner that inflates its layout hidden, creates its own presenter and is filled in by that
 * presenter through the IDismissibleMessageMvp.View methods once setup is called. The body text is
 * the message plus, when a URL was set, a "Learn more" suffix made clickable to open the URL with
 * ACTION_VIEW. Tapping close hides the banner and reports the dismissal. Text, link and icon
 * colours all come from the single foreground value.
 */
package com.ixdaren.android.widgets.banners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.utility.LogUtil;
import com.syretra.android.R;

public class DismissibleMessageView extends LinearLayout implements IDismissibleMessageMvp.View {

	private IDismissibleMessageMvp.Presenter.ForView presenter;

	private TextView msgBodyTextViev;
	private View msgCloseView;
	private View msgWrapper;
	private int foreground;
	private Context context;
	private String message;
	private SpannableString spannableString;
	private final String URL_PROMPT = "Learn more";
	private String urlPrompt = "";
	private String url;
	private ImageView iconView;
	private Drawable iconDrawable;

	public DismissibleMessageView(final Context context) {
		super(context);
		init();
	}

	public DismissibleMessageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DismissibleMessageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init( ) {

		context = getContext();
		inflate(getContext(), R.layout.dismissible_message_layout, this );

		msgBodyTextViev = (TextView) this.findViewById(R.id.dismMessageBody);
		msgCloseView = this.findViewById( R.id.dismMessageClose );
		msgWrapper = this.findViewById( R.id.dismMessageWrapper );
		// Starts hidden; only setMessage shows it, so a product with no notification entry never
		// shows a banner.
		msgWrapper.setVisibility( View.GONE );
		iconView = (ImageView) this.findViewById( R.id.dismMessageIcon );

		InstrumentationCallbacks.setOnClickListenerCalled( msgCloseView, new View.OnClickListener() {

			@Override
			public void onClick( View v ){
				msgWrapper.setVisibility( View.GONE );
				// The banner is hidden locally first; the presenter then records the dismissal,
				// which needs a completed setup.
				presenter.setMessageDismissed();
			}
		} );

		presenter = new DismissibleMessagePresenter( this );
	}

	@Override
	public void setMessage(String message) {
		// The trailing space separates the message from the link prompt: "Draw tonight" plus the
		// prompt becomes "Draw tonight Learn more".
		this.message = message + " ";
		msgWrapper.setVisibility( View.VISIBLE );
	}

	@Override
	public void setDismissible(boolean isDismissible) {
		if( isDismissible ){
			msgCloseView.setVisibility( View.VISIBLE );
		} else {
			// INVISIBLE rather than GONE keeps the close button's space in the layout.
			msgCloseView.setVisibility( View.INVISIBLE );
		}
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
		// The prompt stays empty until a URL is set, so without one the clickable span covers zero
		// characters.
		urlPrompt = URL_PROMPT;
	}

	@Override
	public void setForegroundColor(int fg) {
		foreground = fg;
		msgBodyTextViev.setTextColor( fg );
		// This only prepares the tinted icon; updateUi applies it, so it must run before updateUi
		// or the icon is cleared.
		setIconColor( fg );
	}

	@Override
	public void updateUi() {
		updateMessage();
		msgBodyTextViev.setText( spannableString );
		msgBodyTextViev.setMovementMethod(LinkMovementMethod.getInstance());
		// A transparent highlight removes the tap highlight behind the link.
		msgBodyTextViev.setHighlightColor( Color.TRANSPARENT );
		msgBodyTextViev.setLinkTextColor( foreground );

		iconView.setImageDrawable( iconDrawable );
	}

	@Override
	public void setBackgroundColor( final int bg ) {
		msgWrapper.setBackgroundColor( bg );
	}

	private void updateMessage(){
		// Span bounds, for example: message "Draw tonight " has length 13 and the prompt has
		// length 10, so the span covers 13 to 23, exactly "Learn more". With no URL it is 13 to
		// 13.
		final int messageLength = message.length();
		final int fullen = messageLength+urlPrompt.length();

		spannableString = new SpannableString( message + urlPrompt );
		ClickableSpan clickableSpan = new ClickableSpan() {
			public void onClick(View textView) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Failures from a malformed URL or from no activity handling ACTION_VIEW are
				// logged instead of thrown.
				try {
					intent.setData(Uri.parse(url));
					context.startActivity(intent);
				} catch (Exception e) {
					LogUtil.logHandledException(e);
				}
			}
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Forces an underline on the link, whatever the default link style is.
				ds.setUnderlineText(true);
			}
		};
		spannableString.setSpan( clickableSpan, messageLength, fullen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	public void setup( final SharedPrefRepository spr, final String productId ) {
		presenter.setup(spr, productId);
	}

	private void setIconColor( int fg ){
		iconDrawable = Syretra.getAndroidHelper().getDrawable(R.drawable.ico_dismiss);
		// The drawable is wrapped before tinting so DrawableCompat.setTint works on all API
		// levels.
		iconDrawable = DrawableCompat.wrap(iconDrawable);
		DrawableCompat.setTint(iconDrawable, fg );
	}
}
