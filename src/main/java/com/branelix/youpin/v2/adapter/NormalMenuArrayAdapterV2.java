/*
 * Array adapter for a dialog menu. Each row is a recycled view holding one centred text entry.
 * Colours come from the style and theme; the constructor fixes these to the light kongzue style,
 * so the first entry is red and the rest use the dark colour. Afterwards the global menu text
 * settings, if set, override size, colour, gravity and weight.
 */
package com.branelix.youpin.v2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.branelix.youpin.R;

import java.util.List;

public class NormalMenuArrayAdapterV2 extends ArrayAdapter {
    /**
     * Backing list for getCount, getItem and getView; it is read directly, not through
     * ArrayAdapter's storage.
     */
    public List<CharSequence> objects;
    /**
     * Layout inflated for each new row; it must contain a TextView with id text.
     */
    public int resoureId;
    public Context context;

    /**
     * Selects which colour branch getView takes.
     */
    protected DialogSettings.STYLE style;
    protected DialogSettings.THEME theme;
    private TextInfo menuTextInfo;

    public NormalMenuArrayAdapterV2(Context context, int resource, List<CharSequence> objects) {
        super(context, resource, objects);

        this.objects = objects;
        this.resoureId=resource;
        this.context=context;

        this.style = DialogSettings.STYLE.STYLE_KONGZUE;
        this.theme = DialogSettings.THEME.LIGHT;

        // The field is still null inside the constructor, so it always takes the shared
        // DialogSettings.menuTextInfo.
        if (menuTextInfo == null) menuTextInfo = DialogSettings.menuTextInfo;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public CharSequence getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        View inflate;
        // A recycled row already carries its ViewHolder as a tag, so findViewById runs only once
        // per inflated view.
        if (convertView != null) {
            inflate=convertView;
            viewHolder = (ViewHolder) inflate.getTag();
        }else{
            viewHolder = new ViewHolder();

            // Inflated without a parent, so the row's root layout parameters are not taken from
            // the list.
            inflate = LayoutInflater.from(context).inflate(resoureId, null);

            viewHolder.textView = inflate.findViewById(R.id.text);
            inflate.setTag(viewHolder);
        }


        CharSequence item = objects.get(position);
        // A null entry leaves whatever text the recycled row last showed.
        if (item!=null){
            viewHolder.textView.setText(item);
            viewHolder.textView.setGravity(Gravity.CENTER);
            switch (style) {
                case STYLE_MATERIAL:
                    if (theme == DialogSettings.THEME.LIGHT){
                        viewHolder.textView.setTextColor(context.getResources().getColor(R.color.notificationTipTextColorMaterial));
                    }else{
                        viewHolder.textView.setTextColor(context.getResources().getColor(R.color.materialDarkTextColor));
                    }
                    break;
                case STYLE_KONGZUE:
                    if (theme == DialogSettings.THEME.LIGHT){
                        // In the light kongzue style, only position 0 gets the red highlight.
                        if (position==0){
                            viewHolder.textView.setTextColor(Color.parseColor("#FF2929"));
                        }else{
                            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.dark));
                        }
                    }else{
                        viewHolder.textView.setTextColor(context.getResources().getColor(R.color.materialDarkTextColor));
                    }
                    break;
                case STYLE_MIUI:
                    if (theme == DialogSettings.THEME.LIGHT){
                        viewHolder.textView.setTextColor(context.getResources().getColor(R.color.dark));
                    }else{
                        viewHolder.textView.setTextColor(Color.parseColor("#D3D3D3"));
                    }
                    break;
            }
            // Runs after the style colours so that the shared settings take precedence.
            useTextInfo(viewHolder.textView, menuTextInfo);
        }
        return inflate;
    }
    protected void useTextInfo(TextView textView, TextInfo info) {
        if (info == null) return;
        if (textView == null) return;
        // A size of zero or less keeps the size from the layout; a positive size is applied in
        // dip.
        if (info.getFontSize() > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, info.getFontSize());
        if (info.getFontColor()!= 1) textView.setTextColor(info.getFontColor());
        // A gravity of -1 keeps the centre gravity set in getView.
        if (info.getGravity() != -1) textView.setGravity(info.getGravity());
        // The typeface is always reset to sans serif, bold or normal as the settings say.
        textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, info.isBold() ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Caches the row's text view so it is not looked up again.
     */
    public class ViewHolder {
        TextView textView;
    }
}
