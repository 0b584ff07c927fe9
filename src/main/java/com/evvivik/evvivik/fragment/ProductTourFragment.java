/*
 * Serves one page of a product tour, with the page's layout chosen through newInstance.
 * onCreateView inflates the layout id stored in the arguments and then applies fonts in
 * textChange. textChange checks which of three text-view groups the layout contains and styles
 * only the first group it finds. SetImage and CreateBlurredImage act on the KenBurnsView image
 * views; the blur runs the resource bitmap through a RenderScript intrinsic and shows the result.
 */
package com.evvivik.evvivik.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

public class ProductTourFragment extends Fragment {

    ViewGroup rootView;

    /**
     * Arguments key under which newInstance stores the layout resource id.
     */
    static final String LAYOUT_ID = "layoutid";

    public static ProductTourFragment newInstance(int layoutId) {
        ProductTourFragment pane = new ProductTourFragment();
        Bundle args = new Bundle();
        // Kept in arguments rather than a field so the layout id survives when the system
        // recreates the fragment.
        args.putInt(LAYOUT_ID, layoutId);
        pane.setArguments(args);
        return pane;
    }

    private void textChange() {
        TextView textView1Experience = (TextView) rootView.findViewById(R.id.text_one_Experience);
        TextView textView1One = (TextView) rootView.findViewById(R.id.text_one);
        TextView textView1Explore = (TextView) rootView.findViewById(R.id.text_one_Explore);
        TextView textView1Two = (TextView) rootView.findViewById(R.id.text_two);
        TextView textView2Your = (TextView) rootView.findViewById(R.id.text_your);
        TextView textView2Lifestyle = (TextView) rootView.findViewById(R.id.text_lifestyle);
        TextView textView3Your = (TextView) rootView.findViewById(R.id.text_your_2);
        TextView textView3City = (TextView) rootView.findViewById(R.id.text_city);

        // The groups are checked in order and only the first complete one is styled, so a layout
        // containing two groups gets fonts on the first only.
        if (textView1Experience != null && textView1One != null) {
            textView1Experience.setTypeface(WhatsUpBangaloreUtility.getBlackJackFace(getActivity()));
            textView1One.setTypeface(WhatsUpBangaloreUtility.getRegularSlab(getActivity()));
        } else if (textView1Explore != null && textView1Two != null) {
            textView1Explore.setTypeface(WhatsUpBangaloreUtility.getBlackJackFace(getActivity()));
            textView1Two.setTypeface(WhatsUpBangaloreUtility.getRegularSlab(getActivity()));
        } else if (textView2Your != null && textView2Lifestyle != null && textView3Your != null && textView3City != null) {
            textView2Your.setTypeface(WhatsUpBangaloreUtility.getRegularSlab(getActivity()));
            textView2Lifestyle.setTypeface(WhatsUpBangaloreUtility.getBlackJackFace(getActivity()));
            textView3Your.setTypeface(WhatsUpBangaloreUtility.getRegularSlab(getActivity()));
            textView3City.setTypeface(WhatsUpBangaloreUtility.getBlackJackFace(getActivity()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a stored id the default -1 is not a valid layout resource, so inflation throws.
        rootView = (ViewGroup) inflater.inflate(
                getArguments().getInt(LAYOUT_ID, -1), container, false);

        // These lookups return null when the inflated layout lacks the ids, and the results are
        // not used further here.
        KenBurnsView imageView1 = (KenBurnsView) rootView.findViewById(R.id.image1);
        KenBurnsView imageView2 = (KenBurnsView) rootView.findViewById(R.id.image2);
        KenBurnsView imageView3 = (KenBurnsView) rootView.findViewById(R.id.image3);
        textChange();

        return rootView;
    }

    public void SetImage() {

        // Needs a layout that contains R.id.image, otherwise this is null and the next call
        // throws.
        KenBurnsView introImage = (KenBurnsView) rootView.findViewById(R.id.image);
        introImage.setBackgroundResource(R.mipmap.intro_3);
    }


    /**
     * Decodes drawable resource drawableId, blurs it with the given radius, shows the result in img
     * and returns it. ScriptIntrinsicBlur accepts radii above 0 up to 25; other values throw.
     */
    private Bitmap CreateBlurredImage (int radius ,KenBurnsView img, int drawableId) {

        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), drawableId );

        // Gives the blur its own target bitmap the same size as the source, so the source
        // allocation stays the unchanged input.
        Bitmap blurredBitmap = originalBitmap.createBitmap( originalBitmap );


        // Initialize RenderScript and the script to be used
        RenderScript rs = RenderScript.create( getActivity() );
        // U8_4 is four 8-bit channels per pixel, which matches ARGB_8888 bitmaps such as
        // decodeResource returns by default.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create( rs, Element.U8_4(rs));
        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(rs, originalBitmap);
        // Built from the input's type, so the output allocation has the same size and pixel format
        // as the source.
        Allocation output = Allocation.createTyped(rs, input.getType());

        script.setInput(input);
        // Set the blur radius
        script.setRadius(radius);
        // Start the ScriptIntrinisicBlur
        script.forEach(output);
        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);

        img.setImageBitmap( blurredBitmap );

        return blurredBitmap;

    }



}
