/*
 * Draws the sorted keys of the adapter's letter map down the right edge and turns touches there
 * into jumps to each letter's first row. Letters are read afresh from the adapter on each draw and
 * touch. onInterceptTouchEvent claims a press inside the strip, and onTouchEvent keeps indexing
 * set from that press until release, so a drag that leaves the strip keeps choosing letters. The
 * layout manager must be a LinearLayoutManager, and the map must hold a position for each of its
 * letters.
 */
package com.allelia.sharon_mtc.FastScrollRecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * A RecyclerView with a letter bar on its right edge. The letters are the keys of the adapter's
 * getMapIndex(); touching or dragging over one scrolls that letter's first row to the top.
 */
public class FastScrollRecyclerView extends RecyclerView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 20 dp in pixels; at density 2 the strip is 40 px wide.
     */
    private final float barWidth;
    private boolean indexing = false;

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barWidth = 20 * getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private HashMap<String, Integer> mapIndex() {
        if (getAdapter() instanceof FastScrollRecyclerViewInterface) {
            return ((FastScrollRecyclerViewInterface) getAdapter()).getMapIndex();
        }
        return null;
    }

    /**
     * Sorted as strings, so "Z" comes before "a"; empty when there is no map.
     */
    private ArrayList<String> letters() {
        ArrayList<String> letters = new ArrayList<>();
        if (mapIndex() != null) {
            letters.addAll(mapIndex().keySet());
            Collections.sort(letters);
        }
        return letters;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        ArrayList<String> letters = letters();
        // Each letter gets an equal slice: 26 letters on 1040 px gives 40 px each; the max with 1
        // keeps an empty list from dividing by zero.
        float height = (float) getHeight() / Math.max(letters.size(), 1);
        for (int i = 0; i < letters.size(); i++) {
            canvas.drawText(letters.get(i), getWidth() - barWidth / 2, height * i + (height + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && e.getX() >= getWidth() - barWidth && !letters().isEmpty()) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        ArrayList<String> letters = letters();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            indexing = e.getX() >= getWidth() - barWidth && !letters.isEmpty();
        }
        if (!indexing) {
            return super.onTouchEvent(e);
        }
        // Maps y to a slice and clamps it, so dragging past either end picks the first or last
        // letter; with 4 letters on 1000 px, y 600 gives index 2.
        int i = Math.min(Math.max((int) (e.getY() * letters.size() / getHeight()), 0), letters.size() - 1);
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(mapIndex().get(letters.get(i)), 0);
        if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            indexing = false;
        }
        return true;
    }
}
