-- na517_hotel.db: the user's hotel orders (filled by the app; no reader in the code).
PRAGMA user_version = 1;
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('zh_CN');

CREATE TABLE t_hotel_order (orderId TEXT PRIMARY KEY, name TEXT, time TEXT, price TEXT, status TEXT, createTime TEXT);
