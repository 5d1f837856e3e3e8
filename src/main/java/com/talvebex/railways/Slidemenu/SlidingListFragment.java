/*
 * Builds the slide-out menu: a header with the stored employee name and designation, a settings
 * icon, and a list of six entries, each with a label and an icon. Every tap is passed to the host
 * activity through Listener.getResponse with togglestatus 1, carrying either the entry label or
 * "Settings". The host must implement Listener, because onAttach casts it.
 */
package com.talvebex.railways.Slidemenu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvebex.railways.R;
import com.talvebex.railways.adapters.SlidemenuAdapter;
import com.talvebex.railways.services.Globalconstants;

import java.util.ArrayList;

public class SlidingListFragment extends Fragment {
	Listener listener;

	ListView Slidemenu_LV;
	ImageView settings_IM;
	SlidemenuAdapter adapter;
	ArrayList<Integer> myImageList;
	ArrayList<String> menuList;
	Context context;
    TextView name_TV,position_TV;
    SharedPreferences sharedpreferences;
	@Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		// Throws ClassCastException if the host activity does not implement Listener.
		listener = (Listener) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.leftmenu, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        sharedpreferences=getActivity().getSharedPreferences(Globalconstants.LoginData, Context.MODE_PRIVATE);
		context = getActivity();
		Slidemenu_LV = (ListView) getView().findViewById(R.id.slidemenu_LV);
		settings_IM =(ImageView)getView().findViewById(R.id.settings_IM);
        name_TV=(TextView) getView().findViewById(R.id.name_TV);
        position_TV=(TextView) getView().findViewById(R.id.position_TV);
        // Falls back to "Username" and "Designation" when the login preferences lack these keys.
        name_TV.setText(sharedpreferences.getString(Globalconstants.EMPNAME,"Username"));
        position_TV.setText(sharedpreferences.getString(Globalconstants.DESIGSHORTDESC,"Designation"));
		settings_IM.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					// Sends the fixed label "Settings", which makes the host start
					// SettingsActivity instead of swapping fragments.
					listener.getResponse("Settings", 1);
			}
		});

		// Icons and labels are parallel lists: the icon at index i is drawn beside the label at
		// index i, so both lists must keep the same order and length.
		myImageList = new ArrayList<Integer>();
		myImageList.add(R.drawable.ic_idcard);
		myImageList.add(R.drawable.ic_money);
		myImageList.add(R.drawable.ic_cards);
		myImageList.add(R.drawable.ic_edit);
		myImageList.add(R.drawable.ic_calender);
		myImageList.add(R.drawable.ic_plane);


		menuList = new ArrayList<String>();
		menuList.add("Bio Data");
		menuList.add("Salary Details");
		menuList.add("PF Balanced Details");
		menuList.add("PF Loan Details");
		menuList.add("OT Details");
		menuList.add("TA Details");
		adapter = new SlidemenuAdapter(getActivity(),
				R.layout.inflater_slidemenpu, menuList, myImageList);

		Slidemenu_LV.setAdapter(adapter);
		Slidemenu_LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The label itself is the key HomeActivity matches on, so renaming an entry here
				// needs the same change there.
				listener.getResponse(menuList.get(position), 1);
			}
		});

	}

}
