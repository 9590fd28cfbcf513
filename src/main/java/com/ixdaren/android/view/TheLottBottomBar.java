package com.ixdaren.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.ixdaren.android.application.Syretra;
import com.syretra.android.R;

/**
 * The custom view of bottom bar, it wraps {@link AHBottomNavigation} to shorten beautify code and unify settings.
 */
public class TheLottBottomBar extends AHBottomNavigation
{
    public TheLottBottomBar(Context context)
    {
        super(context);
        initLayout();
    }

    public TheLottBottomBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initLayout();
    }

    public TheLottBottomBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Called from every constructor so the bar looks the same whether it is created in code or
     * inflated from XML.
     */
    private void initLayout()
    {
        setSelectedBackgroundVisible(true);
        setDefaultBackgroundResource(R.drawable.bottom_bar_background);
        Integer colorActive = Syretra.getAndroidHelper().getColor(R.color.colorAccent);
        this.setAccentColor(colorActive);
        Integer colorInactive = Syretra.getAndroidHelper().getColor(R.color.navigation_item_inactive);
        this.setInactiveColor(colorInactive);
        // always show the titles
        setTitleState(TitleState.ALWAYS_SHOW);

    }

    /**
     * Set badge count on the given cart navigation button.
     *
     * @param count        The total number of items in cart.
     * @param navigationId The navigation button id.
     */
    public void setCartBadgeCount(int count, int navigationId)
    {
        // A count of zero or less passes an empty label to setNotification rather than "0".
        String label = "";
        if (count > 0)
        {
            label = String.valueOf(count);
        }
        this.setNotification(label, navigationId);
    }
}
