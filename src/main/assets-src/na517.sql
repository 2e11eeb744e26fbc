-- na517.db: airlines, domestic cities, hot cities, provinces/cities/districts, saved addresses, push messages.
-- MainDbHelper opens it at version 10.
PRAGMA user_version = 10;
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('zh_CN');

CREATE TABLE airline (aircode TEXT, airname TEXT, airimg TEXT);
INSERT INTO airline VALUES ('CA', '中国国际航空', 'ca');
INSERT INTO airline VALUES ('MU', '中国东方航空', 'mu');
INSERT INTO airline VALUES ('CZ', '中国南方航空', 'cz');
INSERT INTO airline VALUES ('HU', '海南航空', 'hu');
INSERT INTO airline VALUES ('3U', '四川航空', 'cd');
INSERT INTO airline VALUES ('ZH', '深圳航空', 'zh');
INSERT INTO airline VALUES ('FM', '上海航空', 'fm');
INSERT INTO airline VALUES ('MF', '厦门航空', 'mf');
INSERT INTO airline VALUES ('SC', '山东航空', 'sc');
INSERT INTO airline VALUES ('HO', '吉祥航空', 'ho');
INSERT INTO airline VALUES ('8L', '祥鹏航空', 'xp');
INSERT INTO airline VALUES ('KN', '中国联合航空', 'kn');
INSERT INTO airline VALUES ('GS', '天津航空', 'gs');
INSERT INTO airline VALUES ('JD', '首都航空', 'jd');
INSERT INTO airline VALUES ('EU', '成都航空', 'eu');
INSERT INTO airline VALUES ('PN', '西部航空', 'pn');
INSERT INTO airline VALUES ('BK', '奥凯航空', 'bk');
INSERT INTO airline VALUES ('G5', '华夏航空', 'g5');

-- country 1 = domestic; code = the city's airport code used in flight searches, airport = its airports
CREATE TABLE fcitys (cname TEXT, ename TEXT, qpy TEXT, jpy TEXT, code TEXT, isap INTEGER, airport TEXT, searchKey TEXT, country INTEGER);
INSERT INTO fcitys VALUES ('北京', 'Beijing', 'beijing', 'bj', 'PEK', 1, 'PEK/PKX', '北京|beijing|bj|PEK', 1);
INSERT INTO fcitys VALUES ('上海', 'Shanghai', 'shanghai', 'sh', 'SHA', 1, 'SHA/PVG', '上海|shanghai|sh|SHA', 1);
INSERT INTO fcitys VALUES ('广州', 'Guangzhou', 'guangzhou', 'gz', 'CAN', 1, 'CAN', '广州|guangzhou|gz|CAN', 1);
INSERT INTO fcitys VALUES ('深圳', 'Shenzhen', 'shenzhen', 'sz', 'SZX', 1, 'SZX', '深圳|shenzhen|sz|SZX', 1);
INSERT INTO fcitys VALUES ('成都', 'Chengdu', 'chengdu', 'cd', 'CTU', 1, 'CTU/TFU', '成都|chengdu|cd|CTU', 1);
INSERT INTO fcitys VALUES ('杭州', 'Hangzhou', 'hangzhou', 'hz', 'HGH', 1, 'HGH', '杭州|hangzhou|hz|HGH', 1);
INSERT INTO fcitys VALUES ('西安', 'Xi''an', 'xian', 'xa', 'XIY', 1, 'XIY', '西安|xian|xa|XIY', 1);
INSERT INTO fcitys VALUES ('重庆', 'Chongqing', 'chongqing', 'cq', 'CKG', 1, 'CKG', '重庆|chongqing|cq|CKG', 1);
INSERT INTO fcitys VALUES ('昆明', 'Kunming', 'kunming', 'km', 'KMG', 1, 'KMG', '昆明|kunming|km|KMG', 1);
INSERT INTO fcitys VALUES ('三亚', 'Sanya', 'sanya', 'sy', 'SYX', 1, 'SYX', '三亚|sanya|sy|SYX', 1);
INSERT INTO fcitys VALUES ('香港', 'Hong Kong', 'xianggang', 'xg', 'HKG', 1, 'HKG', '香港|xianggang|xg|HKG', 2);

CREATE TABLE hotcitys (cname TEXT, code TEXT);
INSERT INTO hotcitys VALUES ('北京', 'PEK');
INSERT INTO hotcitys VALUES ('上海', 'SHA');
INSERT INTO hotcitys VALUES ('广州', 'CAN');
INSERT INTO hotcitys VALUES ('深圳', 'SZX');
INSERT INTO hotcitys VALUES ('成都', 'CTU');
INSERT INTO hotcitys VALUES ('杭州', 'HGH');

-- type 1 province (code), 2 city (code of its province, city = city code), 3 district (province code, city code)
CREATE TABLE province (code TEXT, name TEXT, city TEXT, type INTEGER);
INSERT INTO province VALUES ('11', '北京市', '', 1);
INSERT INTO province VALUES ('31', '上海市', '', 1);
INSERT INTO province VALUES ('33', '浙江省', '', 1);
INSERT INTO province VALUES ('44', '广东省', '', 1);
INSERT INTO province VALUES ('51', '四川省', '', 1);
INSERT INTO province VALUES ('11', '北京市', '1101', 2);
INSERT INTO province VALUES ('31', '上海市', '3101', 2);
INSERT INTO province VALUES ('33', '杭州市', '3301', 2);
INSERT INTO province VALUES ('44', '广州市', '4401', 2);
INSERT INTO province VALUES ('44', '深圳市', '4403', 2);
INSERT INTO province VALUES ('51', '成都市', '5101', 2);
INSERT INTO province VALUES ('11', '东城区', '1101', 3);
INSERT INTO province VALUES ('11', '朝阳区', '1101', 3);
INSERT INTO province VALUES ('11', '海淀区', '1101', 3);
INSERT INTO province VALUES ('31', '黄浦区', '3101', 3);
INSERT INTO province VALUES ('31', '浦东新区', '3101', 3);
INSERT INTO province VALUES ('33', '西湖区', '3301', 3);
INSERT INTO province VALUES ('44', '天河区', '4401', 3);
INSERT INTO province VALUES ('44', '越秀区', '4401', 3);
INSERT INTO province VALUES ('44', '福田区', '4403', 3);
INSERT INTO province VALUES ('44', '南山区', '4403', 3);
INSERT INTO province VALUES ('51', '锦江区', '5101', 3);
INSERT INTO province VALUES ('51', '武侯区', '5101', 3);

-- the user's saved delivery addresses (filled by the app)
CREATE TABLE address (name TEXT, phone TEXT, address TEXT, zipcode TEXT, street TEXT, username TEXT, time INTEGER);

-- push messages (filled by the app); MainDbHelper creates the same table if missing
CREATE TABLE Other_Msg (notifyID TEXT PRIMARY KEY, notifyMsgType INTEGER, time TEXT, title TEXT, desc TEXT, content TEXT, isRead INTEGER);
