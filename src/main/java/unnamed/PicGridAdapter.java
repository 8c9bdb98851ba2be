/*
 * Backs the evaluation view's upload grid with a list of ProgressHolder entries. Type 3 renders as
 * an add tile, and other types render as picture tiles with upload progress and a failure icon.
 * ActivityResultHandler2 builds this adapter over the view's selected list and reads getPic to
 * find positions that still need uploading. Tapping the add tile reopens the picker through
 * AddPicClickListener, and tapping a failure icon hands the position to EvaluationClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopEvaluationView;

public final class PicGridAdapter extends BaseAdapter
{
    /**
     * The constructor replaces this empty list with the list it is given, storing that reference
     * without copying it.
     */
    private ArrayList pics = new ArrayList();
    private LayoutInflater inflatter;
    /**
     * Package-visible so AddPicClickListener and the view holders can reach the view's activity.
     */
    final WeShopEvaluationView view;

    @Override
    public final Object getItem(int position)
    {
        // Delegates to getPic, so every item must be a ProgressHolder or the cast fails.
        return getPic(position);
    }

    /**
     * PicGridAdapter 构造方法
     * @param pics 图片信息
     */
    public PicGridAdapter(WeShopEvaluationView weShopEvaluationView, ArrayList pics)
    {
        view = weShopEvaluationView;
        this.pics = pics;
        // The inflater comes from the view's activity, so the view must already hold its activity
        // when the adapter is built.
        inflatter = LayoutInflater.from(WeShopEvaluationView.getActivity(weShopEvaluationView));
    }

    @Override
    public final int getCount()
    {
        return pics.size();
    }

    public final ArrayList getPics()
    {
        return pics;
    }

    public final ProgressHolder getPic(int position)
    {
        return (ProgressHolder) pics.get(position);
    }

    @Override
    public final long getItemId(int id)
    {
        return id;
    }

    /**
     * 获取GridView每个视图item
     *
     * @param position 索引
     * @param convertView
     * @param parent
     * @return 视图
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // A null entry returns convertView exactly as it was passed in.
        ProgressHolder holder = (ProgressHolder) pics.get(position);
        if (holder != null)
        {
            if (holder.type == 3)
            {
                /* 类型为3的item显示添加按钮*/
                convertView = inflatter.inflate(R.layout.shop_evaluation_item_add, null);
                // The add tile is inflated fresh on every call, and its image is set to the add
                // icon. No tag is set on it here, so the branch below never treats it as a
                // reusable picture tile.
                ImageView image = (ImageView) convertView.findViewById(R.id.add);
                image.setImageResource(R.drawable.icon_addupload);
                image.setOnClickListener(new AddPicClickListener(this));
            }
            else
            {
                // A recycled view is reused only when its tag is an EvaluationViewHolder.
                // Otherwise the item layout is inflated, and its image, label, cover and failure
                // icon are cached in a new holder stored as the tag.
                EvaluationViewHolder viewHolder;
                /* 一般item视图*/
                if (convertView != null && convertView.getTag() != null
                        && convertView.getTag() instanceof EvaluationViewHolder)
                {
                    viewHolder = (EvaluationViewHolder) convertView.getTag();
                }
                else
                {
                    /* 创建view holder*/
                    viewHolder = new EvaluationViewHolder(this);
                    convertView = inflatter.inflate(R.layout.shop_evaluation_item, null);
                    viewHolder.image = (ImageView) convertView.findViewById(R.id.avatar);
                    viewHolder.label = (TextView) convertView.findViewById(R.id.progress);
                    viewHolder.view = convertView.findViewById(R.id.mock);
                    viewHolder.overlay = (ImageView) convertView.findViewById(R.id.failicon);
                    convertView.setTag(viewHolder);
                }

                /* 加载图片*/
                if (holder.type == 1)
                {
                    // Only type 1 loads an image, using the holder id turned into text as the
                    // source and 5 as the last loader argument.
                    WeShopEvaluationView.getActivity(view).actionManager.loadImage(WeShopEvaluationView.getActivity(view),
                            holder.id + "", viewHolder.image, null, 0, 0, null,
                            5);
                }

                /* 显示进度*/
                if (holder.progress != 100){
                    viewHolder.label.setVisibility(View.VISIBLE);
                    viewHolder.view.setVisibility(View.VISIBLE);
                    viewHolder.label.setText(holder.progress + "%");
                    try
                    {
                        // The cover view spans the unfinished share of the image: an image 200 px
                        // high at 40 percent gets a 120 px cover. The catch handles views whose
                        // layout params are missing.
                        viewHolder.view.getLayoutParams().height
                                = viewHolder.image.getLayoutParams().height
                                * (100 - holder.progress) / 100;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    // At 100 percent both the percentage label and the cover are hidden.
                    viewHolder.label.setVisibility(View.GONE);
                    viewHolder.view.setVisibility(View.GONE);
                }

                /* 失败图标*/
                if (holder.errorCode != 0)
                {
                    viewHolder.overlay.setVisibility(View.VISIBLE);
                    // A new listener bound to this position is set each time the tile is drawn
                    // with an error.
                    viewHolder.overlay.setOnClickListener(new EvaluationClickListener(this, position));
                }
                else
                {
                    viewHolder.overlay.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }
}
