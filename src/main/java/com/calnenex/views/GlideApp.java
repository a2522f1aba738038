package com.calnenex.views;

/**
 * Final class with no members, sitting beside this package's Glide request types.
 */
public final class GlideApp {
}
