/*
 * Groups string and integer constants for weather: condition keys whose values equal their names,
 * numeric levels, Chinese display names for weather hazards, warning colour names, and string
 * codes. The nested interfaces are separate tables, and nothing in them links a key to its level,
 * name or code.
 */
package unnamed;

public interface WeatherConstants {
    String CLEAR_DAY = "CLEAR_DAY";
    String CLEAR_NIGHT = "CLEAR_NIGHT";
    String PARTLY_CLOUDY_DAY = "PARTLY_CLOUDY_DAY";
    String PARTLY_CLOUDY_NIGHT = "PARTLY_CLOUDY_NIGHT";
    String CLOUDY = "CLOUDY";

    String STORM_RAIN = "STORM_RAIN";
    String LIGHT_RAIN = "LIGHT_RAIN";
    String MODERATE_RAIN = "MODERATE_RAIN";
    String HEAVY_RAIN = "HEAVY_RAIN";
    String LIGHT_SNOW = "LIGHT_SNOW";
    String MODERATE_SNOW = "MODERATE_SNOW";
    String HEAVY_SNOW = "HEAVY_SNOW";
    String FOG = "FOG";
    String HEAVY_HAZE = "HEAVY_HAZE";
    String MODERATE_HAZE = "MODERATE_HAZE";
    String LIGHT_HAZE = "LIGHT_HAZE";
    String STORM_SNOW = "STORM_SNOW";

    String WIND = "WIND";
    String SAND = "SAND";
    String DUST = "DUST";

    /** 天气等级 */
    interface WeatherLevels {
        /** 晴天夜间*/
        int CLEAR_NIGHT_LEVEL = 2;
        /**
         * The levels run from 1 to 5 across the five sky states. CLEAR_DAY_LEVEL is declared last
         * but is numbered 1.
         */
        int PARTLY_CLOUDY_DAY_LEVEL = 3;
        int PARTLY_CLOUDY_NIGHT_LEVEL = 4;
        /** 多云*/
        int CLOUDY_LEVEL = 5;
        /** 晴天白天*/
        int CLEAR_DAY_LEVEL = 1;
    }

    /** 天气名称*/
    interface WeatherNames {
        /**
         * Chinese display strings for hazard types, named by the constant that holds each one.
         */
        String WIND_NAME = "大风";
        String HIGH_TEMPERATURE_NAME = "高温";
        String STORM_SNOW_NAME = "暴雪";
        String FROST_NAME = "霜冻";
        String ROAD_ICE_NAME = "道路结冰";
        String HAIL_NAME = "冰雹";
        String TYPHOON_NAME = "台风";
        String THUNDER_STORM_NAME = "雷雨大风";
        String COLD_FRONT_NAME = "寒潮";
        String FOREST_FIRE_NAME = "森林火灾";
        String STORM_RAIN_NAME = "暴雨";
        String LIGHTNING_NAME = "雷电";
        String STORM_FOG_NAME = "大雾";
        String HAZE_NAME = "霾";
        String SAND_STORM_NAME = "沙尘暴";
        String DROUGHT_NAME = "干旱";
    }

    /** 预警 颜色*/
    interface WarningColors {
        /**
         * Chinese colour names used for warnings: blue, red, orange and yellow.
         */
        String BLUE = "蓝色";
        String RED = "红色";
        String ORANGE = "橙色";
        String YELLOW = "黄色";
    }

    /**
     * The codes are decimal strings from "0" to "13" and cover fourteen of the condition keys
     * above. MODERATE_SNOW, HEAVY_SNOW, STORM_SNOW, WIND, SAND and DUST have no code here.
     */
    interface WeatherCodes {
        String CLEAR_DAY_CODE = "0";
        String CLEAR_NIGHT_CODE = "1";
        String PARTLY_CLOUDY_DAY_CODE = "2";
        String PARTLY_CLOUDY_NIGHT_CODE = "3";
        String CLOUDY_CODE = "4";
        String LIGHT_HAZE_CODE = "5";
        String MODERATE_HAZE_CODE = "6";
        String HEAVY_HAZE_CODE = "7";
        String LIGHT_RAIN_CODE = "8";
        String MODERATE_RAIN_CODE = "9";
        String HEAVY_RAIN_CODE = "10";
        String STORM_RAIN_CODE = "11";
        String FOG_CODE = "12";
        String LIGHT_SNOW_CODE = "13";
    }
}
