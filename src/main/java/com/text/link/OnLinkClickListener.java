/*
 * Callback that LinkText's spans call with the clicked link's item.
 */
package com.text.link;

/**
 * Told when the text of a link is clicked.
 */
public interface OnLinkClickListener {
    void onLinkClick(LinkItem link);
}
