/*
 * Declares a single callback, onItemsSelected, that receives a list of KeyPairBoolData items.
 */
package com.prirono.adimatching;

import java.util.List;

public interface SpinnerListener {

    public void onItemsSelected(List<KeyPairBoolData> items);
}
