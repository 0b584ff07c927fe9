/*
 * Lists articles handed over as notifications and opens a detail screen for the one tapped. The
 * list comes from the fragment's arguments under "notificationevents". The header shows the count,
 * for example three items give "3 Notifications". Each tap packs the chosen ArticlesPojo, the
 * category name and two flags into a Bundle and starts Article_detail_acivity_updated_one with it.
 */
package com.evvivik.evvivik.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.activity.Article_detail_acivity_updated_one;
import com.evvivik.evvivik.adapter.NotificationsListAdapter;
import com.evvivik.evvivik.pojo.ArticlesPojo;

import java.util.ArrayList;

public class Notification_Fragment extends Fragment {
    Context context;
    NotificationsListAdapter notificationslistadapter;
    ArrayList<ArticlesPojo> eventsPojos;
    ListView notificationListView;
    TextView notification_textview;
    LayoutInflater layoutInflater;

    View rootView;

    public Notification_Fragment(){

    }

    /**
     * The list given here is replaced in onCreateView by the one from the arguments.
     */
    public Notification_Fragment(ArrayList<ArticlesPojo> eventsPojos){
        this.eventsPojos = eventsPojos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.notification_fragment, container, false);
        // Requires arguments carrying "notificationevents": with no arguments, or without that
        // key, the size call below fails on null.
        eventsPojos = (ArrayList<ArticlesPojo>) getArguments().getSerializable("notificationevents");

        notification_textview = (TextView)rootView.findViewById(R.id.notification_textview);
        notificationslistadapter = new NotificationsListAdapter(getActivity(), eventsPojos);
        notificationListView = (ListView)rootView.findViewById(R.id.notificationlistview);
        notificationListView.setAdapter(notificationslistadapter);
        // The count reflects the list at creation time and is not refreshed if the list changes
        // later.
        notification_textview.setText(eventsPojos.size()+" "+"Notifications");
        setListners();
        return rootView;
    }

    public  void  setListners() {
        notificationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                Bundle b = new Bundle();
                // Bundle keeps one value per key, so the putSerializable below overwrites this
                // string and the detail screen finds the pojo under "newsdetails".
                b.putString("newsdetails",eventsPojos.get(position).getCategoryName());
                b.putSerializable("newsdetails", eventsPojos.get(position));
                // Stored as a Serializable String "true", not a boolean, so the reader must fetch
                // it the same way.
                b.putSerializable("fromnotify","true");
                b.putString("categoryname",eventsPojos.get(position).getCategoryName());
                b.putString("onback","false");

                Intent news_details_ac_intent = new Intent(getActivity(),Article_detail_acivity_updated_one.class);
                news_details_ac_intent.putExtras(b);
                startActivity(news_details_ac_intent);
            }
        });
    }
}
