/*
 * Shows one row per lectionary month read from the local database, and opens LectionaryDetails for
 * the month a row stands for when it is tapped. During creation it also opens the current month's
 * details on its own if that month is in the list. A card opens a bottom sheet listing special
 * occasion titles loaded from the same database. onCreate has to run Ini before Listners, because
 * the card listener uses the card view found in Ini and the adapter built in SetupSpecialOccation.
 */
package com.allelia.sharon_mtc.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.adapter.SpecialOcationAdapter;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.util.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Lectionary extends BaseActivity
{
    LinearLayout Root_ll;
    private CardView SpecialOccasion_Bt;
    /**
     * Static, so all instances share it, and row taps read it when the tap happens, not when the
     * row is built.
     */
    public static ArrayList<String> months = new ArrayList<>();
    public RecyclerView.Adapter mAdapter;
    static {
        // Runs once when the class loads, before any instance inflates layouts that use vector
        // drawables.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setToolBar("Lectionary");
        Ini();
        SetupSpecialOccation();
        Listners();

    }

    /**
     * Called on every onCreate; a query with no rows gives the adapter an empty list.
     */
    private void SetupSpecialOccation()
    {
        ArrayList<String> occasionTitles = new ArrayList<>();
        Database database = new Database(this);
        database.openToRead();
        Cursor cursor = database.get_specialoccasions();
        if (cursor.moveToFirst()) {
            do {
                occasionTitles.add(cursor.getString(cursor.getColumnIndex("tittle")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        // The adapter gets a plain list of strings, which is why the cursor and database could be
        // closed above.
        mAdapter = new SpecialOcationAdapter(Lectionary.this, occasionTitles);

    }

    private void Listners()
    {
        SpecialOccasion_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new sheet, but every sheet shares the screen's one adapter.
                View sheetView = getLayoutInflater().inflate(R.layout.specialocationsheet, null);
                RecyclerView occasionList = (RecyclerView) sheetView.findViewById(R.id.my_recycler_view);
                occasionList.setHasFixedSize(true);
                RecyclerView.LayoutManager MyLayoutManager;
                // A grid with a span count of 1 lays the titles out in a single column.
                MyLayoutManager = new GridLayoutManager(Lectionary.this, 1);
                occasionList.setLayoutManager(MyLayoutManager);
                occasionList.setAdapter(mAdapter);

                BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(Lectionary.this);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.show();
            }
        });
    }


    private void Ini()
    {
         SpecialOccasion_Bt = findViewById(R.id.specialocation_cv);
        Root_ll  = findViewById(R.id.lectionary_root);
        Database database =  new Database(this);
        database.openToRead();
        Cursor cursor = database.Get_Lectionary_Month();
        if (cursor.moveToFirst())
        {
            // Cleared only when rows exist; if the query returns nothing, months keeps what an
            // earlier instance stored.
            months.clear();
            do {
                months.add(cursor.getString(0));
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent ignores the row layout's own layout_* attributes,
                // and addView then applies Root_ll's default parameters.
                View convertView = inflater.inflate(R.layout.lectionary_inflater, null);
                AppCompatTextView textView = convertView.findViewById(R.id.textView);
                textView.setText(cursor.getString(0));
                convertView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent detailIntent = new Intent(Lectionary.this,LectionaryDetails.class);
                        // Looks up the month by the row's position in Root_ll, so row i matches
                        // months[i] only while Root_ll contains no children other than these rows.
                        detailIntent.putExtra("month", months.get(Root_ll.indexOfChild(v)));
                        detailIntent.putExtra("click", "true");
                        detailIntent.putExtra("day", "32");
                        startActivity(detailIntent);
                    }
                });
                Root_ll.addView(convertView);
            }while (cursor.moveToNext());

        }
        cursor.close();
        database.close();

        Date now = new Date();
        // Formats the current month as its full name followed by the four-digit year, in the
        // device locale; it matches only if the database stores months in exactly that form.
        SimpleDateFormat df = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        String formattedDate = df.format(now);
        if(months.size()!=0) {
            if (months.indexOf(formattedDate) != -1) {
                Intent detailIntent = new Intent(Lectionary.this, LectionaryDetails.class);
                detailIntent.putExtra("month", months.get(months.indexOf(formattedDate)));
                detailIntent.putExtra("click", "false");
                // Gives a two-digit day of the month, so day 5 becomes "05". A tapped row sends
                // "true" and "32" instead of this pair.
                SimpleDateFormat formatd = new SimpleDateFormat("dd", Locale.getDefault());
                String formattedDated = formatd.format(now);
                detailIntent.putExtra("day", formattedDated);
                startActivity(detailIntent);
            }
        }

    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.lectionary;
    }

}
