/*
 * Maps a fragment transition mode to the enter and exit animation resources for a fragment
 * transaction, and to its reverse mode for going back. Directional modes swap with their opposite,
 * and fade modes reverse to themselves. NONE, and any mode with no case, resolves to the NONE
 * resource, whose index is 0. Both enums can be stored as ints and restored through parseIndex.
 */
package com.ixdaren.android.animation;

import com.syretra.android.R;

public class FragmentAnimationUtil {

    public static final String TAG = FragmentAnimationUtil.class.getSimpleName();

    /**
     * animationMode must not be null, because switching on a null enum throws
     * NullPointerException. SLIDE_LEFT reverses to SLIDE_RIGHT and SCALE_PUSH to SCALE_PULL, while
     * the fades and NONE map to themselves.
     */
    public static AnimationMode getReversedAnimationMode(final AnimationMode animationMode){
        switch(animationMode){
            case NONE:
                return AnimationMode.NONE;
            case SLIDE_LEFT:
                return AnimationMode.SLIDE_RIGHT;
            case SLIDE_RIGHT:
                return AnimationMode.SLIDE_LEFT;
            case SLIDE_UP:
                return AnimationMode.SLIDE_DOWN;
            case SLIDE_DOWN:
                return AnimationMode.SLIDE_UP;
            case FADE_SEQUENCE:
                return AnimationMode.FADE_SEQUENCE;
            case FADE_CROSS:
                return AnimationMode.FADE_CROSS;
            case SCALE_PUSH:
                return AnimationMode.SCALE_PULL;
            case SCALE_PULL:
                return AnimationMode.SCALE_PUSH;
        }
        return AnimationMode.NONE;
    }

    /**
     * FADE_SEQUENCE enters with the delayed fade and FADE_CROSS with the plain fade. NONE has no
     * case and returns the NONE resource.
     */
    public static AnimationResource getInAnimation(final AnimationMode animationMode) {
        switch (animationMode) {
            case SLIDE_LEFT:
                return AnimationResource.SLIDE_LEFT_IN;
            case SLIDE_RIGHT:
                return AnimationResource.SLIDE_RIGHT_IN;
            case SLIDE_UP:
                return AnimationResource.SLIDE_UP_IN;
            case SLIDE_DOWN:
                return AnimationResource.SLIDE_DOWN_IN;
            case FADE_SEQUENCE:
                return AnimationResource.FADE_IN_DELAY;
            case FADE_CROSS:
                return AnimationResource.FADE_IN;
            case SCALE_PUSH:
                return AnimationResource.SCALE_PUSH_IN;
            case SCALE_PULL:
                return AnimationResource.SCALE_PULL_IN;
        }
        return AnimationResource.NONE;
    }

    /**
     * Both fade modes exit with the same FADE_OUT. Only the enter side differs, where
     * FADE_SEQUENCE uses a delay.
     */
    public static AnimationResource getOutAnimation(final AnimationMode animationMode) {
        switch (animationMode) {
            case SLIDE_LEFT:
                return AnimationResource.SLIDE_LEFT_OUT;
            case SLIDE_RIGHT:
                return AnimationResource.SLIDE_RIGHT_OUT;
            case SLIDE_UP:
                return AnimationResource.SLIDE_UP_OUT;
            case SLIDE_DOWN:
                return AnimationResource.SLIDE_DOWN_OUT;
            case FADE_SEQUENCE:
            case FADE_CROSS:
                return AnimationResource.FADE_OUT;
            case SCALE_PUSH:
                return AnimationResource.SCALE_PUSH_OUT;
            case SCALE_PULL:
                return AnimationResource.SCALE_PULL_OUT;
        }
        return AnimationResource.NONE;
    }



    public enum AnimationMode {

        NONE(0),
        SLIDE_LEFT(1),
        SLIDE_RIGHT(2),
        SLIDE_UP(3),
        SLIDE_DOWN(4),
        FADE_SEQUENCE(5),
        FADE_CROSS(6),
        SCALE_PUSH(7),
        SCALE_PULL(8);

        private int index;
        AnimationMode(final int index) { this.index = index; }
        public int getIndex(){
            return index;
        }

        /**
         * Linear search by index; an unknown value such as 9 or -1 returns NONE.
         */
        public static AnimationMode parseIndex(final int index) {
            for (AnimationMode animationMode : values()) {
                if (animationMode.getIndex() == index) {
                    return animationMode;
                }
            }
            return NONE;
        }
    }

    public enum AnimationResource {

        /**
         * NONE holds 0 instead of an anim resource id. Every other constant holds its R.anim id as
         * its index.
         */
        NONE(0),
        SLIDE_LEFT_IN(R.anim.slide_in_from_right),
        SLIDE_LEFT_OUT(R.anim.slide_out_to_left),
        SLIDE_RIGHT_IN(R.anim.slide_in_from_left),
        SLIDE_RIGHT_OUT(R.anim.slide_out_to_right),
        SLIDE_UP_IN(R.anim.mtp_slide_up_in),
        SLIDE_UP_OUT(R.anim.mtp_slide_up_out),
        SLIDE_DOWN_IN(R.anim.mtp_slide_down_in),
        SLIDE_DOWN_OUT(R.anim.mtp_slide_down_out),
        SCALE_PUSH_IN(R.anim.mtp_scale_push_in),
        SCALE_PUSH_OUT(R.anim.mtp_scale_push_out),
        SCALE_PULL_IN(R.anim.mtp_scale_pull_in),
        SCALE_PULL_OUT(R.anim.mtp_scale_pull_out),
        FADE_IN(R.anim.mtp_fade_in),
        FADE_IN_DELAY(R.anim.mtp_fade_in_delay),
        FADE_OUT(R.anim.mtp_fade_out);

        private int index;
        AnimationResource(final int index) {
            this.index = index;
        }

        public int getIndex(){
            return index;
        }

        /**
         * Maps a resource id back to its constant by linear search. An unknown id returns NONE,
         * and so does 0.
         */
        public static AnimationResource parseIndex(final int index){
            for(AnimationResource animationResource : values()){
                if(animationResource.getIndex() == index){
                    return animationResource;
                }
            }
            return AnimationResource.NONE;
        }
    }
}
