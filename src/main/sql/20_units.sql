INSERT INTO tbl_settings (settingname, valuetxt) VALUES ('serviceurl', 'http://127.0.0.1:8731/units.asmx');
