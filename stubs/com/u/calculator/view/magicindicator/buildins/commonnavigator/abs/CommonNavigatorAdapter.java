// A stand-in for the MagicIndicator tab library, which the app imports under its own package and
// no registry serves: only the members this app calls, written from its callers.
package com.u.calculator.view.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Stand-in for MagicIndicator's CommonNavigatorAdapter (not served by any registry): supplies the
 * navigator's titles and its indicator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
