package com.bumptech.glide.request.transition;

/**
 * Stand-in for Glide's Transition; the stand-in loads with none.
 */
public interface Transition<R> {
}
