-- na517_railway.db: railway cities and stations (telegraph codes), hot cities, the user's recent
-- cities and orders. RailwayDatabaseHelper opens it at version 3.
PRAGMA user_version = 3;
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('zh_CN');

-- RailwayCityMapper reads addTime from every railway table, so all three have it (empty for the city lists)
CREATE TABLE railway_city (cityID INTEGER, cityCode TEXT, cityName TEXT, teleCode TEXT, pinyin TEXT, shortPinyin TEXT, stationID INTEGER, na517CityID INTEGER, addTime INTEGER);
INSERT INTO railway_city VALUES (1, '110100', '北京', 'BJP', 'beijing', 'bj', 1, 1, NULL);
INSERT INTO railway_city VALUES (2, '310100', '上海', 'SHH', 'shanghai', 'sh', 2, 2, NULL);
INSERT INTO railway_city VALUES (3, '440100', '广州', 'GZQ', 'guangzhou', 'gz', 3, 3, NULL);
INSERT INTO railway_city VALUES (4, '440300', '深圳', 'SZQ', 'shenzhen', 'sz', 4, 4, NULL);
INSERT INTO railway_city VALUES (5, '510100', '成都', 'CDW', 'chengdu', 'cd', 5, 5, NULL);
INSERT INTO railway_city VALUES (6, '330100', '杭州', 'HZH', 'hangzhou', 'hz', 6, 6, NULL);
INSERT INTO railway_city VALUES (7, '320100', '南京', 'NJH', 'nanjing', 'nj', 7, 7, NULL);
INSERT INTO railway_city VALUES (8, '420100', '武汉', 'WHN', 'wuhan', 'wh', 8, 8, NULL);
INSERT INTO railway_city VALUES (9, '610100', '西安', 'XAY', 'xian', 'xa', 9, 9, NULL);
INSERT INTO railway_city VALUES (10, '500100', '重庆', 'CQW', 'chongqing', 'cq', 10, 10, NULL);
INSERT INTO railway_city VALUES (11, '120100', '天津', 'TJP', 'tianjin', 'tj', 11, 11, NULL);

CREATE TABLE railway_hotcity (cityID INTEGER, cityCode TEXT, cityName TEXT, teleCode TEXT, pinyin TEXT, shortPinyin TEXT, stationID INTEGER, na517CityID INTEGER, addTime INTEGER);
INSERT INTO railway_hotcity VALUES (1, '110100', '北京', 'BJP', 'beijing', 'bj', 1, 1, NULL);
INSERT INTO railway_hotcity VALUES (2, '310100', '上海', 'SHH', 'shanghai', 'sh', 2, 2, NULL);
INSERT INTO railway_hotcity VALUES (3, '440100', '广州', 'GZQ', 'guangzhou', 'gz', 3, 3, NULL);
INSERT INTO railway_hotcity VALUES (4, '440300', '深圳', 'SZQ', 'shenzhen', 'sz', 4, 4, NULL);
INSERT INTO railway_hotcity VALUES (6, '330100', '杭州', 'HZH', 'hangzhou', 'hz', 6, 6, NULL);

-- the user's recently chosen cities (filled by the app; addTime in ms)
CREATE TABLE history_city (cityID INTEGER, cityCode TEXT, cityName TEXT, teleCode TEXT, pinyin TEXT, shortPinyin TEXT, stationID INTEGER, na517CityID INTEGER, addTime INTEGER);

-- the user's orders (filled by the app); RailwayDatabaseHelper creates the same table if missing
CREATE TABLE t_railway_order (orderNumber TEXT PRIMARY KEY, orderStatus TEXT, startStation TEXT, stopStation TEXT, depTime TEXT, depDate TEXT, arrTime TEXT, arrDate TEXT, tripNumber TEXT, trainType TEXT, passengers TEXT, orderCreatTime TEXT);
