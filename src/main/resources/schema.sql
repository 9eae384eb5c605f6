CREATE DATABASE IF NOT EXISTS hs;
CREATE TABLE IF NOT EXISTS hs.text_crawl_file (crawl_time STRING, file_name STRING, file_size STRING, file_type STRING, file_path STRING);
