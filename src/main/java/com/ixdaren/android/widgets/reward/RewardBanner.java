/*
 * Custom LinearLayout that shows a reward banner with a title, a multi-line description and
 * colours, expanded or dismissed through animation helpers. It creates its own
 * RewardBannerPresenter when inflated and forwards disclaimer templates, listeners and the draw
 * list to it. Those setters must be called before setProductDrawList starts the fetch, because the
 * presenter renders the result back through this class's View methods. The fetch runs only for a
 * signed-on session.
 */
package com.ixdaren.android.widgets.reward;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.ixdaren.android.animation.AnimationUtil;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.DisclaimerBuilder;
import com.ixdaren.android.utility.SimpleStringBuilder;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

import java.util.List;

public class RewardBanner extends LinearLayout implements IRewardBannerMVP.View
{
	public static final int ANIMATION_DURATION_MS = 300;
	/**
	 * Handed to the presenter as the disclaimer marker, which is repeated once more for each later
	 * discount.
	 */
	private static String UNICODE_DAGGER = "\u2020";
	private TextView bannerDescTextView;
	private TextView bannerTitleTextView;
	private Context context;
	private IRewardBannerMVP.Presenter.ForView presenter;
	private int foregroundColour = Color.WHITE;
	private int backgroundColour = Color.GRAY;
	private String title = "";
	private View wrapper;
	private int parentWidth;

	public RewardBanner(Context context)
	{
		super(context);
		init();
	}

	public RewardBanner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public RewardBanner(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Shared by all three constructors: inflates banner_layout into this view, finds the wrapper
	 * and the text views, and creates the presenter, which must exist before any setter delegates
	 * to it.
	 */
	private void init()
	{
		this.context = getContext();
		inflate(getContext(), R.layout.banner_layout, this);
		wrapper = this.findViewById(R.id.rewardBannerWrapper);
		bannerTitleTextView = this.findViewById(R.id.rewardBannerTitle);
		bannerDescTextView = this.findViewById(R.id.rewardBannerDesc);
		this.presenter = new RewardBannerPresenter(this);
		this.presenter.setDisclaimerSymbol(UNICODE_DAGGER);
	}

	public void addDisclaimerChangeListener(IRewardBannerMVP.Listener listener)
	{
		this.presenter.addListener(listener);
	}

	public void clearDisclaimerChangeListeners()
	{
		this.presenter.removeAllListeners();
	}

	public RewardBanner hide()
	{
		AndroidHelper.dismissView(this);
		return this;
	}

	/**
	 * Both resource ids are resolved to colours, and the background is darkened with factor 0.85
	 * through AndroidHelper.darker. The title and wrapper are repainted only when their flag is
	 * set, while updateColor repaints both from the stored values.
	 */
	@Override
	public void setColour(@ColorRes int fontColorRes, @ColorRes int bgColorRes)
	{
		boolean fontChanged = fontColorRes != foregroundColour;
		boolean bgChanged = bgColorRes != backgroundColour;
		foregroundColour = ContextCompat.getColor(context, fontColorRes);
		int color = ContextCompat.getColor(context, bgColorRes);
		backgroundColour = AndroidHelper.darker(color, 0.85f);

		if (fontChanged)
		{
			bannerTitleTextView.setTextColor(foregroundColour);
		}
		if (bgChanged)
		{
			wrapper.setBackgroundColor(backgroundColour);
		}
	}

	/**
	 * Parts are joined by SimpleStringBuilder with a newline separator, then styled, and any
	 * superscript symbols are applied before the stored foreground colour is set.
	 */
	@Override
	public void setDescription(String... description)
	{
		SimpleStringBuilder desc = new SimpleStringBuilder("\n");
		for (int i = 0; i < description.length; i++)
		{
			desc.append(description[i]);
		}
		SpannableString spannableDescription = AndroidHelper.applyStylesToText(context, desc.toString());
		DisclaimerBuilder.setTextSuperscriptSymbols(bannerDescTextView, spannableDescription);
		bannerDescTextView.setTextColor(foregroundColour);
	}

	public void setDisclaimerMessageTemplate(String rewardDisclaimerTemplate)
	{
		this.presenter.setDisclaimerTemplate(rewardDisclaimerTemplate);
	}

	public void setDisclaimerExtraInfoMessage(String rewardDisclaimerExtraInfoTemplate)
	{
		this.presenter.setDisclaimerExtraInfoTemplate(rewardDisclaimerExtraInfoTemplate);
	}

	public void setNeedDisclaimer(boolean needDisclaimer)
	{
		this.presenter.setNeedDisclaimer(needDisclaimer);
	}

	/**
	 * Must be set before show, because expandWithinWidth uses it; it stays 0 until set.
	 */
	public void setParentWidth(int parentWidth)
	{
		this.parentWidth = parentWidth;
	}

	/**
	 * When the session is not signed on, nothing is fetched and the banner is left as it is.
	 */
	public void setProductDrawList(SharedPrefRepository sharedPrefRepo, CompanyProduct selectedProduct, List<Draw> drawList){
		if(sharedPrefRepo.isSignedOn()){
			this.presenter.setProductDrawList(sharedPrefRepo, selectedProduct, drawList);
		}
	}

	public void setTitle(@StringRes int title)
	{
		this.setTitle(context.getString(title));
	}

	public void setTitle(String title)
	{
		this.title = title;
		SpannableString spannableTitle = AndroidHelper.applyStylesToText(context, this.title);
		bannerTitleTextView.setText(spannableTitle);
	}

	public RewardBanner show()
	{
		AnimationUtil.expandWithinWidth(this, parentWidth);
		return this;
	}

	/**
	 * Re-applies the stored colours to the title, the background and the title's drawables.
	 */
	@Override
	public void updateColor()
	{
		this.bannerTitleTextView.setTextColor(foregroundColour);
		this.wrapper.setBackgroundColor(backgroundColour);
		if (bannerTitleTextView == null)
		{
			return;
		}
		AndroidHelper.tintTextViewDrawableColor(bannerTitleTextView, foregroundColour, false);
	}
}
