#!/bin/bash
# Installs MariaDB where missing, starts it on localhost, creates database and user videoshare, loads the schema.
# Run as root; can be run again (the schema keeps existing tables and rows).
set -e
cd "$(dirname "$0")/.."
if ! command -v mariadbd >/dev/null; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
  service mariadb start || { mkdir -p /run/mysqld; chown mysql: /run/mysqld; mysqld_safe >/dev/null 2>&1 & }
  for i in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS videoshare;
CREATE USER IF NOT EXISTS 'videoshare'@'localhost' IDENTIFIED BY 'videoshare';
CREATE USER IF NOT EXISTS 'videoshare'@'127.0.0.1' IDENTIFIED BY 'videoshare';
GRANT ALL ON videoshare.* TO 'videoshare'@'localhost', 'videoshare'@'127.0.0.1';
SQL
mariadb videoshare < src/main/resources/sql/videoshare.sql
