/*
 * Row holder keeping one title TextView; both constructors ignore the adapter argument.
 */
package unnamed;

import android.widget.TextView;

// 文本视图持有者
final class TextViewHolder {
    TextView titleView;

    private TextViewHolder(CitySelectAdapter adapter) {
    }

    TextViewHolder(CitySelectAdapter adapter, byte b) {
        this(adapter);
    }
}
