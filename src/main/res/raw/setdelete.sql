INSERT INTO tbl_settings (settingname, valuetxt) VALUES ('delete_one', '0');
