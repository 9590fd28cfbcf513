/*
 * Runs the SyndiMate tile's avatar slideshow by alternating two stacked image views every second.
 * A Handler runnable swaps which view slides in and which slides out, then reposts itself while
 * the animation flag is on. When the hide animation ends, the view that just left is given the
 * next avatar, ready for its next turn. The constructor starts the cycle, and the adapter pauses
 * and resumes it.
 */
package com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.api.model.Product;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SyndiMateProductViewHolder extends ProductViewHolder<Product> {

    private static final int DELAY_MS = 1000;
    private View tile;
    private ImageView avatar1;
    private ImageView avatar2;
    private List<Drawable> avatarImagesList;
    private int currentIndex;
    private Handler handler;
    private Runnable runnable;
    /**
     * Checked inside the runnable, so once the cycle is stopped it neither swaps views nor
     * reposts.
     */
    private boolean isAnimationOn;

    private Animation animShow;

    private Animation animHide;
    /**
     * True while avatar1 is the visible view. The hide listener uses it to decide which view to
     * refill.
     */
    private boolean isAvatar1Shown;

    public SyndiMateProductViewHolder(View itemView) {
        super(itemView);
        this.tile = itemView.findViewById(R.id.syndi_mate_grid);

        this.avatar1 = (ImageView) itemView.findViewById(R.id.syndi_mate_avatar_1);
        this.avatar2 = (ImageView) itemView.findViewById(R.id.syndi_mate_avatar_2);

        this.currentIndex = 0;
        isAnimationOn = false;
        isAvatar1Shown = true;

        initAnimations();
        initAvatarImages();
        shuffleAvatarList();

        avatar1.setImageDrawable(getNextAvatar());
        // Hides avatar2 from the start. Because avatar1 counts as shown, the hide listener then
        // loads the second avatar into avatar2.
        avatar2.startAnimation(animHide);

        playAvatarAnimation();
    }

    private void initAnimations() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (isAnimationOn) {
                    if (isAvatar1Shown) {
                        hideAvatar1AndShowAvatar2();
                    } else {
                        showAvatar1AndHideAvatar2();
                    }

                    playAvatarAnimation();
                }
            }
        };

        // Animation
        animShow = AnimationUtils.loadAnimation(tile.getContext(), R.anim.mtp_slide_up_in);
        // Fill-after keeps each view at its end position between swaps instead of snapping back.
        animShow.setFillAfter(true);

        animHide = AnimationUtils.loadAnimation(tile.getContext(), R.anim.mtp_slide_down_out);
        animHide.setFillAfter(true);

        // One hide animation is shared by both views, so the listener reads isAvatar1Shown to tell
        // which view just left.
        animHide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isAvatar1Shown) {
                    avatar2.setImageDrawable(getNextAvatar());
                } else {
                    avatar1.setImageDrawable(getNextAvatar());
                }
            }
        });
    }

    private void initAvatarImages() {
        final Context context = tile.getContext();
        // Drawables are looked up by name, from avatar1 to avatarN. The count must be at least
        // one, because getNextAvatar reads from the list.
        final int avatarCount = context.getResources().getInteger(R.integer.NUM_OF_SYNDI_MATE_AVATARS);
        this.avatarImagesList = new ArrayList<Drawable>();
        for(int i=1; i<=avatarCount; i++){
            Drawable drawable = ContextCompat.getDrawable(context, AndroidHelper.getAndroidDrawableId(context, "avatar"+i));
            this.avatarImagesList.add(drawable);
        }

    }

    private void shuffleAvatarList() {
        Collections.shuffle(avatarImagesList);
    }

    /**
     * With 3 avatars, calls return indexes 0, 1 and 2. Then the list is reshuffled and the index
     * restarts at 0.
     */
    private Drawable getNextAvatar() {
        Drawable image = avatarImagesList.get(currentIndex);

        currentIndex++;
        if (currentIndex == avatarImagesList.size()) {
            currentIndex = 0;

            shuffleAvatarList();
        }

        return image;
    }

    @Override
    protected void doBindView(Product product) {

    }

    /**
     * Removing pending posts first keeps at most one post queued. Repeated calls therefore restart
     * the one-second delay instead of speeding up the cycle.
     */
    public void playAvatarAnimation() {
        isAnimationOn = true;

        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, DELAY_MS);
        }

    }

    public void stopAvatarAnimation() {
        isAnimationOn = false;

        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    private void showAvatar1AndHideAvatar2() {
        isAvatar1Shown = true;

        avatar1.startAnimation(animShow);
        avatar2.startAnimation(animHide);
    }

    private void hideAvatar1AndShowAvatar2() {
        isAvatar1Shown = false;

        avatar1.startAnimation(animHide);
        avatar2.startAnimation(animShow);
    }
}
