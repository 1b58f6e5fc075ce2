/*
 * Adds only the webContent field to VipRightFragment; its layout, hooks and behaviour are all
 * inherited.
 */
package com.ixmedor.app.ui.fragment;

import android.widget.LinearLayout;

/**
 * The same VIP-rights page as VipRightFragment under an older name, with the page's container
 * bound as well (MemberFragment_ViewBinding).
 */
public class MemberFragment extends VipRightFragment {

    LinearLayout webContent;
}
