/*
 * Shows bookmarked articles in a horizontally scrolling RecyclerView and opens the detail activity
 * for the one tapped. onCreateView reads the list from the fragment arguments and hands it to
 * BookMarkAdapter together with this fragment as click listener. The adapter reports a tap through
 * onClickFromHolder with a position into that same list.
 */
package com.evvivik.evvivik.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.activity.Article_detail_acivity_updated_one;
import com.evvivik.evvivik.adapter.BookMarkAdapter;
import com.evvivik.evvivik.interfaces.IOnClickFromHolder;
import com.evvivik.evvivik.pojo.ArticlesPojo;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.util.ArrayList;

public class Bookmark_Fragment extends Fragment implements IOnClickFromHolder {

    RecyclerView recyclerView;
    Context context;
    View rootView;
    LayoutInflater layoutInflater;
    ArrayList<ArticlesPojo> articlesPojos;
    BookMarkAdapter bookMarkAdapter;

    /**
     * Keeps the given list, but onCreateView replaces it with the list from the arguments.
     */
    public Bookmark_Fragment(ArrayList<ArticlesPojo> articlesPojos) {
        this.articlesPojos = articlesPojos;
    }

    public Bookmark_Fragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Closes any progress dialog shown through WhatsUpBangaloreUtility once the host activity
        // is created.
        WhatsUpBangaloreUtility.dismissProgressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.bookmark_fragment, container, false);
        initWidgets();
        // The arguments must be set, since a null getArguments() would throw here. This list is
        // the one both the adapter and onClickFromHolder index.
        articlesPojos = (ArrayList<ArticlesPojo>) getArguments().getSerializable("bookmarkedarticles");
        bookMarkAdapter = new BookMarkAdapter(getActivity(), articlesPojos,this);
        recyclerView.setAdapter(bookMarkAdapter);
        // Horizontal and not reversed, so items run left to right in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                false));
        return rootView;
    }

    private void initWidgets() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.ProfileRecylicerView);
    }

    @Override
    public void onClickFromHolder(int position) {
        // position must be a valid index into articlesPojos. The bundle carries the article and
        // its category name, with "frombookmarkadapter" set to "true".
        Bundle _bundle = new Bundle();
        _bundle.putString("newsdetails", articlesPojos.get(position).getCategoryName());
        _bundle.putSerializable("newsdetails", articlesPojos.get(position));
        _bundle.putString("onback", "false");
        _bundle.putString("categoryname",articlesPojos.get(position).getCategoryName());
        _bundle.putString("frombookmarkadapter","true");
        Intent intent=new Intent(getActivity(),Article_detail_acivity_updated_one.class);
        intent.putExtras(_bundle);
        startActivity(intent);
    }
}
