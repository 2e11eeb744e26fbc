-- na517_hotel1.db: hotel districts (t_zone) and business areas (t_business_area) per hotel city
-- (cityId = the city's code in the province table). HotelDbHelper opens it at version 1.
PRAGMA user_version = 1;
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('zh_CN');

CREATE TABLE t_zone (zoneId TEXT PRIMARY KEY, zoneName TEXT, cityId TEXT);
INSERT INTO t_zone VALUES ('110101', '东城区', '1101');
INSERT INTO t_zone VALUES ('110105', '朝阳区', '1101');
INSERT INTO t_zone VALUES ('110108', '海淀区', '1101');
INSERT INTO t_zone VALUES ('310101', '黄浦区', '3101');
INSERT INTO t_zone VALUES ('310115', '浦东新区', '3101');
INSERT INTO t_zone VALUES ('440106', '天河区', '4401');
INSERT INTO t_zone VALUES ('440104', '越秀区', '4401');

CREATE TABLE t_business_area (zoneId TEXT PRIMARY KEY, zoneName TEXT, cityId TEXT);
INSERT INTO t_business_area VALUES ('1101001', '王府井', '1101');
INSERT INTO t_business_area VALUES ('1101002', '国贸', '1101');
INSERT INTO t_business_area VALUES ('1101003', '中关村', '1101');
INSERT INTO t_business_area VALUES ('3101001', '陆家嘴', '3101');
INSERT INTO t_business_area VALUES ('3101002', '人民广场', '3101');
INSERT INTO t_business_area VALUES ('4401001', '天河城', '4401');
