/*
 * Caches the nine views of one weather row (date, day and night weather, temperature and wind
 * text, plus the day and night icons). WeatherAdapter fills them when it inflates the row and
 * reads them back from the tag.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class WeatherViewHolder {
    final WeatherAdapter owner;

    WeatherViewHolder(WeatherAdapter adapter) {
        owner = adapter;
    }

    TextView dateView;
    TextView dayWeatherView;
    TextView nightWeatherView;
    TextView dayTemperatureView;
    TextView nightTemperatureView;
    TextView dayWindView;
    TextView nightWindView;
    ImageView dayIconView;
    ImageView nightIconView;
}
