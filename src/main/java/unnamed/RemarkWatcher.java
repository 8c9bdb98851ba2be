/*
 * After each change, writes the remark box text into the cart view's remarks for every entry whose
 * itemId matches the bound cart item.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class RemarkWatcher implements TextWatcher {
    RemarkWatcher(CartAdapter cartAdapter, CartItem cartItem) {
        this.adapter = cartAdapter;
        this.item = cartItem;
    }

    public final void afterTextChanged(Editable editable) {
        // Every index below size is checked and the loop never breaks, so all entries sharing the
        // itemId get the same text.
        for (int i = 0; i < this.adapter.view.remarks.size(); i++) {
            if (this.adapter.view.remarks.get(Integer.valueOf(i)).itemId == this.item.itemId) {
                this.adapter.view.remarks.get(i).remark = editable.toString();
            }
        }

    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private CartAdapter adapter;
    private CartItem item;
}
