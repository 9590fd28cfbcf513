/*
 * Tile that cycles two stacked avatar images. Every 1.5 s while animation is on, one avatar slides
 * out and the other slides in. The avatar that went out then gets the next drawable from a
 * shuffled list. A Handler re-posts the same runnable after each swap, attaching to the window
 * starts this loop and detaching stops it. isAvatar1Shown records which image is visible, and all
 * of this state is set up in initUi, which the base constructor calls.
 */
package com.ixdaren.android.widgets.products;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixdaren.android.utility.AndroidHelper;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SyndimateGridTileView extends AbstractGridTileView {
    /**
     * Milliseconds before the first swap and between later swaps.
     */
    private static final int DELAY_MS = 1500;
    private Animation animHide;
    private Animation animShow;
    private ImageView avatar1;
    private ImageView avatar2;
    /**
     * Drawables avatar1 to avatarN, reshuffled each time getNextAvatar wraps around.
     */
    private List<Drawable> avatarImagesList;
    private Handler handler;
    /**
     * Position in avatarImagesList of the next drawable to hand out.
     */
    private int currentIndex;
    private boolean isAvatar1Shown;
    private Runnable runnable;
    /**
     * The runnable only swaps and re-posts while this is true.
     */
    private boolean isAnimationOn;

    @SuppressWarnings({"WeakerAccess","SameParameterValue"})
    public SyndimateGridTileView(Context ctx, int rightGapPx, @NonNull TileSize tileSize) {
        super(ctx, rightGapPx, tileSize);
    }

    /**
     * Returns the drawable at currentIndex and advances. At the end of the list it resets to 0 and
     * reshuffles, so with 4 avatars the fifth call starts a new random order. With an empty list
     * the first get throws.
     */
    private Drawable getNextAvatar() {
        Drawable drawable = avatarImagesList.get(currentIndex);
        currentIndex ++;
        if (currentIndex == avatarImagesList.size()) {
            currentIndex = 0;
            shuffleAvatarList();
        }
        return drawable;
    }

    private void hideAvatar1AndShowAvatar2() {
        isAvatar1Shown = false;
        avatar1.startAnimation(animHide);
        avatar2.startAnimation(animShow);
    }

    private void initAnimations() {
        handler = new Handler();
        // Each run swaps the visible avatar, then calls playAvatarAnimation to post itself again,
        // which keeps the loop going.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (isAnimationOn) {
                    if (isAvatar1Shown) {
                        hideAvatar1AndShowAvatar2();
                    }
                    else {
                        showAvatar1AndHideAvatar2();
                    }
                    playAvatarAnimation();
                }
            }
        };

        animShow = AnimationUtils.loadAnimation(getContext(), R.anim.mtp_slide_up_in);
        // setFillAfter keeps each view in its end state, so a hidden avatar stays out of view
        // until animShow runs on it.
        animShow.setFillAfter(true);

        animHide =  AnimationUtils.loadAnimation(getContext(), R.anim.mtp_slide_down_out);
        animHide.setFillAfter(true);
        // When a hide ends, the avatar that just left view is refilled for its next show: avatar2
        // if avatar1 is now shown, otherwise avatar1.
        animHide.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (isAvatar1Shown) {
                            avatar2.setImageDrawable(getNextAvatar());
                        }
                        else {
                            avatar1.setImageDrawable(getNextAvatar());
                        }
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                }
        );
    }

    private void initAvatarImages() {
        Context ctx = getContext();
        Resources res = ctx.getResources();
        
        // generate list of avatars
        int numOfImages = res.getInteger(R.integer.NUM_OF_SYNDI_MATE_AVATARS);
        avatarImagesList = new ArrayList<>();
        // Drawables are found by the names avatar1 to avatarN, where N comes from the
        // NUM_OF_SYNDI_MATE_AVATARS integer resource.
        for (int i=1; i<=numOfImages; i++) {
            int resId = AndroidHelper.getAndroidDrawableId(ctx, "avatar"+i);
            Drawable avatar = ContextCompat.getDrawable(ctx, resId);
            avatarImagesList.add(avatar);
        }
    }

    @Override 
    void initUi() {
        Context ctx = getContext();
        View tileView = inflate(ctx, R.layout.product_grid_syndimate_tile, this);
        avatar1 = tileView.findViewById(R.id.syndi_mate_avatar_1);
        avatar2 = tileView.findViewById(R.id.syndi_mate_avatar_2);
        currentIndex = 0;
        isAnimationOn = false;
        isAvatar1Shown = true;

        // animHide must exist before it is used below, and the images must be loaded and shuffled
        // before the first getNextAvatar call.
        initAnimations();
        initAvatarImages();
        shuffleAvatarList();

        avatar1.setImageDrawable(getNextAvatar());
        // This moves avatar2 out of view at the start. Because isAvatar1Shown is true, the
        // animHide end listener then loads avatar2 with the next drawable.
        avatar2.startAnimation(animHide);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        playAvatarAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending run so the handler stops driving this view once it is detached.
        stopAvatarAnimation();
        super.onDetachedFromWindow();
    }

    public void playAvatarAnimation() {
        isAnimationOn = true;
        // Removing first keeps at most one run pending, even when attach and the runnable both
        // call this method.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, DELAY_MS);
        }
    }

    private void showAvatar1AndHideAvatar2() {
        isAvatar1Shown = true;
        avatar1.startAnimation(animShow);
        avatar2.startAnimation(animHide);
    }

    private void shuffleAvatarList() {
        Collections.shuffle(avatarImagesList);
    }

    public void stopAvatarAnimation() {
        isAnimationOn = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
