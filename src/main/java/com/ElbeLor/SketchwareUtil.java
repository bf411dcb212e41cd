package com.ElbeLor;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;

public class SketchwareUtil {
	
	public static void showMessage(Context _context, String _s) {
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Empties _output first: both callers reuse one list for every row.
	 */
	public static void getAllKeysFromMap(Map<String, Object> _map, ArrayList<String> _output) {
		_output.clear();
		_output.addAll(_map.keySet());
	}
}
