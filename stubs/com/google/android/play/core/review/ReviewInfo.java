// Stand-in for Play Core's in-app review info: the handle of one requested review flow.
package com.google.android.play.core.review;

public class ReviewInfo {
}
