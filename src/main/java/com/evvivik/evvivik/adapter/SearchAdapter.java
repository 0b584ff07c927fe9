/*
 * Shows a searchable list of tag names. The constructor copies the full tag list into a second,
 * displayed list, and also sets a flag in shared preferences. filter() rebuilds the displayed list
 * from the full list, and getCount and getView read only the displayed list. SearchFilter offers a
 * prefix match that replaces the full list itself.
 */
package com.evvivik.evvivik.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.pojo.TagPojo;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter
{
    Context context;
    private LayoutInflater Inflator = null;
    /**
     * Full source list that filter() searches. The constructor keeps the caller's list reference,
     * so later changes the caller makes to that list are seen on the next filter call.
     */
    ArrayList<TagPojo> tagPojos=new ArrayList<TagPojo>();
    /**
     * Entries currently shown. getCount and getView index into this list, not into tagPojos.
     */
    ArrayList<TagPojo> searchedPojos=new ArrayList<TagPojo>();
    SearchFilter searchFilter;
     View convertview;


    public SearchAdapter(Context context, ArrayList<TagPojo> tagPojos)
    {
        this.tagPojos=tagPojos;
        this.context=context;
        // Starts with every tag visible, so the list is full before any search is typed.
        searchedPojos.addAll(tagPojos);
        Inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SharedPreferences pre=context.getSharedPreferences("Whatsup",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pre.edit();
        // Stores the value "true" under "fragmentsearch" in the "Whatsup" preferences. commit()
        // writes it synchronously.
        editor.putString("fragmentsearch","true");
        editor.commit();
    }

    @Override
    public int getCount()
    {
        return searchedPojos.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;

        // Only a new row is inflated and given a Holder. A recycled row reuses the Holder stored
        // in its tag, which avoids calling findViewById again.
        if (convertView == null)
        {
            holder = new Holder();
            convertView = Inflator.inflate(R.layout.search_fragment_row,null);
            convertview=convertView;
            holder.tagName = (TextView) convertView.findViewById(R.id.searchTagName);
            convertView.setTag(holder);
        }
        else
        {
            holder = (Holder) convertView.getTag();
        }

        holder.tagName.setText(searchedPojos.get(position).getTag_name());

        // The font is loaded from the assets again on every getView call, for both new and
        // recycled rows.
        Typeface tp=Typeface.createFromAsset(context.getAssets(),"KeepCalm-Medium.ttf");
                holder.tagName.setTypeface(tp);


        return convertView;
    }


    class Holder
    {
        TextView tagName;
        RelativeLayout notagfound;
    }





    // Case-insensitive substring search over the tag names
    public void filter(String charText)
    {
        searchedPojos.clear();

        // An empty query restores the full list. For example, clearing the search box shows all
        // tags again.
        if (charText.length() == 0)
        {
            searchedPojos.clear();
            searchedPojos.addAll(tagPojos);
        }
        else
        {
            searchedPojos.clear();
            for (TagPojo tagpojo : tagPojos)
            {
                // Both sides are lowercased before matching. With the tags "Music", "museum" and
                // "Art", the query "MU" becomes "mu" and keeps the first two.
                if (tagpojo.getTag_name().toLowerCase().contains(charText.toLowerCase()))
                {
                    searchedPojos.add(tagpojo);
                }


            }

            // When nothing matches, a placeholder tag named "No Tag Found " is shown, so getCount
            // returns 1 rather than 0.
            if (searchedPojos.size() <= 0)
            {
                TagPojo tagPojo=new TagPojo();
                tagPojo.setTag_name("No Tag Found ");
                searchedPojos.add(tagPojo);
            }
        }
        // Makes the attached list redraw from searchedPojos.
        notifyDataSetChanged();
    }

    private class SearchFilter extends Filter
    {

        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            FilterResults result = new FilterResults();
            ArrayList<TagPojo> filteredItems = new ArrayList<TagPojo>();
            if (constraint != null && constraint.toString().length() > 0)
            {

                for (int i = 0; i < tagPojos.size(); i++)
                {
                    TagPojo findtagPojo = tagPojos.get(i);
                    // Unlike filter(), this test is a case-sensitive prefix match on the tag name.
                    if (findtagPojo.getTag_name().startsWith(constraint.toString()))
                    {
                        filteredItems.add(findtagPojo);
                    }
                }
                result.count = filteredItems.size();
                result.values = filteredItems;
            }
            else
            {
                synchronized (this)
                {
                    result.values = tagPojos;
                    result.count = tagPojos.size();
                }
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // A zero count leaves the current list unchanged. Otherwise the results replace
            // tagPojos, the source that filter() reads, rather than the shown list.
            if (results.count != 0)
            {
                tagPojos = (ArrayList<TagPojo>) results.values;
                notifyDataSetChanged();
            }

        }
    }


}
