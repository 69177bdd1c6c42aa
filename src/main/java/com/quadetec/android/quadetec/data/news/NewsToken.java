/*
 * Empty type with no members; NewsManager keeps one in pending, initially null.
 */
package com.quadetec.android.quadetec.data.news;

public class NewsToken {
}
