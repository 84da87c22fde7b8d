/*
 * Lets the user pick a stroke colour and one of three stroke widths for a CanvasView in the host
 * activity, and forwards undo, redo and clear to that same canvas. Every button shares one click
 * handler, which pushes the choice to the canvas and then moves a border highlight onto the chosen
 * button. Two reset helpers keep one highlighted button per group: clearback for the ten colour
 * swatches and clearstork for the three width buttons. The canvas is looked up once per view
 * creation, so the activity's layout must already hold it.
 */
package com.fenririx.Notes;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.fenririx.R;
import com.fenririx.Utils.CanvasView;

import de.hdodenhof.circleimageview.CircleImageView;

public class Colorpiker extends Fragment implements View.OnClickListener {
    /**
     * Ten colour swatches plus the three width buttons stok1 to stok3. After any click, the chosen
     * button in that group is the only one with a non-zero border width.
     */
    CircleImageView ib_red, ib_green, ib_blue, ib_cofee, ib_drkgreen, ib_orange, ib_black, ib_pink, ib_white, ib_yellow, stok1, stok2, stok3;
    /**
     * Taken from the activity rather than from this fragment's view, so every setting made here
     * changes the canvas the activity shows.
     */
    CanvasView cv;
    Button btnclear;
    ImageView btnredu, btnundo;

    public Colorpiker() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_colorpiker, container, false);
        ib_red = (CircleImageView) v.findViewById(R.id.ib_red);
        ib_green = (CircleImageView) v.findViewById(R.id.ib_green);
        ib_blue = (CircleImageView) v.findViewById(R.id.ib_blue);
        ib_orange = (CircleImageView) v.findViewById(R.id.ib_orange);
        ib_black = (CircleImageView) v.findViewById(R.id.ib_black);
        ib_pink = (CircleImageView) v.findViewById(R.id.ib_pink);
        // Looked up through getActivity(), so it is found only if the activity's content view
        // already holds canvas1; the fragment's own layout is not searched.
        cv = (CanvasView) getActivity().findViewById(R.id.canvas1);
        ib_cofee = (CircleImageView) v.findViewById(R.id.ib_cofee);
        ib_drkgreen = (CircleImageView) v.findViewById(R.id.ib_drkgreen);
        ib_white = (CircleImageView) v.findViewById(R.id.ib_white);
        ib_yellow = (CircleImageView) v.findViewById(R.id.ib_yellow);
        btnredu = (ImageView) v.findViewById(R.id.btnredu);
        btnundo = (ImageView) v.findViewById(R.id.btnundo);
        btnclear = (Button) v.findViewById(R.id.btnclear);
        stok1 = (CircleImageView) v.findViewById(R.id.stok1);
        stok2 = (CircleImageView) v.findViewById(R.id.stok2);
        stok3 = (CircleImageView) v.findViewById(R.id.stok3);


        stok1.setOnClickListener(this);
        stok2.setOnClickListener(this);
        stok3.setOnClickListener(this);


        btnredu.setOnClickListener(this);
        btnundo.setOnClickListener(this);
        btnclear.setOnClickListener(this);

        ib_pink.setOnClickListener(this);
        ib_red.setOnClickListener(this);
        ib_green.setOnClickListener(this);
        ib_blue.setOnClickListener(this);
        ib_orange.setOnClickListener(this);
        ib_black.setOnClickListener(this);
        ib_cofee.setOnClickListener(this);
        ib_drkgreen.setOnClickListener(this);
        ib_white.setOnClickListener(this);
        ib_yellow.setOnClickListener(this);

        // Both resets run before the initial highlight is drawn. On start the white swatch and
        // stok3 are marked, while the canvas setters are not called here.
        clearback();
        clearstork();
        ib_white.setBorderColor(Color.RED);
        ib_white.setBorderWidth(3);

        stok3.setBorderColor(Color.WHITE);
        stok3.setBorderWidth(3);

        return v;
    }


    @Override
    public void onClick(View view) {
        // One listener serves every button, so the branch is picked by view id; an id not listed
        // matches no case and nothing happens.
        switch (view.getId()) {
            // Undo, redo and clear act only on the canvas and leave the swatch and width
            // highlights as they are.
            case R.id.btnundo:
                cv.undo();

                break;
            case R.id.btnredu:
                cv.redo();
                break;
            case R.id.btnclear:
                cv.clear();
                break;
            case R.id.ib_red:
                cv.setPaintStrokeColor(Color.RED);
                // clearback has to run before the width is set, because it zeroes every swatch
                // border, including the one just picked.
                clearback();
                ib_red.setBorderWidth(3);
                break;

            case R.id.ib_green:
                cv.setPaintStrokeColor(Color.GREEN);
                clearback();
                ib_green.setBorderWidth(3);
                break;
            case R.id.ib_blue:
                cv.setPaintStrokeColor(Color.BLUE);
                clearback();
                ib_blue.setBorderWidth(3);
                break;
            case R.id.ib_yellow:
                cv.setPaintStrokeColor(Color.YELLOW);
                clearback();
                ib_yellow.setBorderWidth(3);
                break;
            case R.id.ib_black:
                cv.setPaintStrokeColor(Color.BLACK);
                clearback();
                ib_black.setBorderWidth(3);
                break;
            case R.id.ib_cofee:
                // Colours not among the Color constants are parsed from hex strings. parseColor
                // throws IllegalArgumentException on a malformed string, so any edit must keep the
                // #rrggbb form.
                cv.setPaintStrokeColor(Color.parseColor("#6f4e37"));
                clearback();
                ib_cofee.setBorderWidth(3);
                break;
            case R.id.ib_drkgreen:
                cv.setPaintStrokeColor(Color.parseColor("#006400"));
                clearback();
                ib_drkgreen.setBorderWidth(3);
                break;
            case R.id.ib_white:
                cv.setPaintStrokeColor(Color.WHITE);
                clearback();
                ib_white.setBorderWidth(3);
                break;
            case R.id.ib_orange:
                cv.setPaintStrokeColor(Color.parseColor("#ffa500"));
                clearback();
                ib_orange.setBorderWidth(3);
                break;
            case R.id.stok1:
                // getDimension converts the dimen resource to pixels for the current display, so
                // the stroke width scales with screen density rather than being a fixed pixel
                // count.
                cv.setPaintStrokeWidth(getActivity().getResources().getDimension(R.dimen.twofive));
                clearstork();
                stok1.setBorderWidth(3);
                break;
            case R.id.stok2:
                cv.setPaintStrokeWidth(getActivity().getResources().getDimension(R.dimen.onefive));
                clearstork();
                stok2.setBorderWidth(3);
                break;
            case R.id.stok3:
                cv.setPaintStrokeWidth(getActivity().getResources().getDimension(R.dimen.seven));
                clearstork();
                stok3.setBorderWidth(3);
                break;
            case R.id.ib_pink:
                cv.setPaintStrokeColor(Color.parseColor("#d770e2"));
                clearback();
                ib_pink.setBorderWidth(3);
                break;


        }
    }

    /**
     * Resets the colour group: every swatch gets border width 0 so none looks selected, and then
     * each border colour is reset.
     */
    void clearback() {
        ib_red.setBorderWidth(0);
        ib_green.setBorderWidth(0);
        ib_white.setBorderWidth(0);
        ib_yellow.setBorderWidth(0);
        ib_black.setBorderWidth(0);
        ib_cofee.setBorderWidth(0);
        ib_drkgreen.setBorderWidth(0);
        ib_blue.setBorderWidth(0);
        ib_orange.setBorderWidth(0);
        ib_pink.setBorderWidth(0);

        // White and yellow get a red border and the rest a white one, so a selected white or
        // yellow swatch shows a red ring and any other swatch a white one.
        ib_red.setBorderColor(Color.WHITE);
        ib_green.setBorderColor(Color.WHITE);
        ib_white.setBorderColor(Color.RED);
        ib_yellow.setBorderColor(Color.RED);
        ib_black.setBorderColor(Color.WHITE);
        ib_cofee.setBorderColor(Color.WHITE);
        ib_drkgreen.setBorderColor(Color.WHITE);
        ib_blue.setBorderColor(Color.WHITE);
        ib_orange.setBorderColor(Color.WHITE);
        ib_pink.setBorderColor(Color.WHITE);
    }

    /**
     * Does the same reset as clearback for the width buttons, giving all three a white border.
     * After a click, only the button whose width is then set to 3 shows a ring.
     */
    void clearstork() {
        stok1.setBorderColor(Color.WHITE);
        stok2.setBorderColor(Color.WHITE);
        stok3.setBorderColor(Color.WHITE);


        stok1.setBorderWidth(0);
        stok2.setBorderWidth(0);
        stok3.setBorderWidth(0);
    }
}
